package app.factory.media.player

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.priririx.headphones.soundscapes.playback.SoundscapesService

/**
 * The media session's callback: plays a soundscape by its id (its card image) on a looping [SoundPlayer], pauses,
 * resumes and stops it, runs the sleep timer while it plays, and hands each new state to the notification.
 */
class PlaybackNotificationOwner(val service: SoundscapesService) : MediaSessionCompat.Callback() {

    private val updater = PlaybackNotificationUpdater(this)
    private var soundPlayer: SoundPlayer? = null

    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        val item = service.catalog.items.firstOrNull { it.thumbnail.toString() == mediaId } ?: return
        release()
        service.mediaSession.setMetadata(MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, service.getString(item.title))
            .putLong("soundscape_thumbnail", item.thumbnail.toLong())
            .build())
        soundPlayer = SoundPlayer(service, service.catalog.uriFor(item))
        setState(PlaybackStateCompat.STATE_PLAYING)
    }

    override fun onPlay() {
        soundPlayer?.currentPlayer?.start() ?: return
        setState(PlaybackStateCompat.STATE_PLAYING)
    }

    override fun onPause() {
        soundPlayer?.pauseIfPlaying() ?: return
        setState(PlaybackStateCompat.STATE_PAUSED)
    }

    override fun onStop() {
        release()
        setState(PlaybackStateCompat.STATE_STOPPED)
    }

    fun release() {
        soundPlayer?.run {
            currentPlayer?.release()
            nextPlayer?.release()
        }
        soundPlayer = null
    }

    private fun setState(state: Int) {
        service.mediaSession.isActive = state != PlaybackStateCompat.STATE_STOPPED
        if (state == PlaybackStateCompat.STATE_PLAYING) service.player.start() else service.player.cancel()
        updater(PlaybackStateCompat.Builder()
            .setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_STOP)
            .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
            .build())
    }
}
