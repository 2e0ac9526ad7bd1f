/*
 * Runs soundscape playback as a media browser service. onCreate builds the catalog, the
 * notification channel and the media session in that order, hands the session's callbacks to a
 * PlaybackNotificationOwner, then publishes the session token so that browser clients can connect.
 * Play and pause broadcasts from inside the app reach a MediaActionReceiver registered here.
 * onDestroy takes these pieces apart again and releases the session last.
 */
package com.priririx.headphones.soundscapes.playback

import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import app.factory.media.SoundscapesCatalog
import app.factory.media.player.MediaActionReceiver
import app.factory.media.player.PlaybackNotificationOwner
import app.factory.media.player.SleepTimer
import com.priririx.headphones.soundscapes.R
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Plays the soundscapes behind a media session that the soundscapes screen connects to through a MediaBrowser;
 * the sleep timer ([player]) pauses the playback when it runs out; the media notification goes on the
 * "soundscapes_channel" channel.
 */
class SoundscapesService : MediaBrowserServiceCompat() {

    @Inject
    lateinit var player: SleepTimer

    lateinit var mediaSession: MediaSessionCompat
    lateinit var catalog: SoundscapesCatalog
    var mediaActionReceiver: MediaActionReceiver? = null
    private lateinit var owner: PlaybackNotificationOwner

    override fun onCreate() {
        // Injection runs before super.onCreate(), so player is set before onFinish is assigned
        // further down.
        AndroidInjection.inject(this)
        super.onCreate()
        catalog = SoundscapesCatalog(this)
        // The channel is created before the session and the notification owner exist, so it is
        // there before any media notification uses it.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder("soundscapes_channel", NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.SET_001_03)).build())
        mediaSession = MediaSessionCompat(this, "SoundscapesService")
        owner = PlaybackNotificationOwner(this)
        mediaSession.setCallback(owner)
        // Assigning sessionToken is what lets MediaBrowser clients reach this session.
        sessionToken = mediaSession.sessionToken
        mediaActionReceiver = MediaActionReceiver(this).also {
            // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app, and the
            // filter matches only the play and pause actions.
            ContextCompat.registerReceiver(this, it, IntentFilter().apply {
                addAction(MediaActionReceiver.ACTION_PLAY)
                addAction(MediaActionReceiver.ACTION_PAUSE)
            }, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        // The timer pauses through the session's own transport controls, so its end takes the same
        // callback path as a pause from a client.
        player.onFinish = { mediaSession.controller.transportControls.pause() }
    }

    /**
     * Every client gets the same root, whatever its package, uid or hints.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot(ROOT_ID, null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // parentId is not checked, so any parent returns the whole catalog. Each item's media id
        // is its thumbnail as a string, and its title is the resolved string resource.
        result.sendResult(catalog.items.map {
            MediaBrowserCompat.MediaItem(MediaDescriptionCompat.Builder().setMediaId(it.thumbnail.toString())
                .setTitle(getString(it.title)).build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
        }.toMutableList())
    }

    override fun onDestroy() {
        owner.release()
        // The timer is cancelled and its callback cleared before the session is released below, so
        // a late finish cannot reach a released session.
        player.cancel()
        player.onFinish = null
        try {
            unregisterReceiver(mediaActionReceiver)
        } catch (e: IllegalArgumentException) {
            // the notification's stop already unregistered it
        }
        mediaSession.release()
        super.onDestroy()
    }

    private companion object {
        const val ROOT_ID = "soundscapes"
    }
}
