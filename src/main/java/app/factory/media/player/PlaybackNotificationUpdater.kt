/*
 * Reacts to each playback state by pushing it to the service's media session and keeping the
 * media-style notification and foreground state in step. Stopped or none states take the service
 * out of the foreground, unregister the action receiver and stop the service; every other state
 * rebuilds the notification with title, thumbnail and a play or pause action. The first playing
 * state while not registered promotes the service to the foreground, a paused state demotes it but
 * keeps the notification, and other updates just re-post notification 645. The receiver's
 * registered flag is the shared state that picks among these branches.
 */
package app.factory.media.player

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.priririx.headphones.soundscapes.R
import com.priririx.headphones.soundscapes.playback.SoundscapesService

class PlaybackNotificationUpdater(
        private val owner: PlaybackNotificationOwner
) : (PlaybackStateCompat) -> Unit {

    override fun invoke(state: PlaybackStateCompat) {
        val service: SoundscapesService = owner.service

        // The session is updated before the metadata check, so controllers get the state even when
        // no notification can be drawn.
        service.mediaSession.setPlaybackState(state)

        val mediaController = service.mediaSession.controller
        // Without metadata there is no title or thumbnail, so the notification is left as it is.
        if (mediaController.metadata == null) {
            val message = "Soundscape notification cannot be updated with null metadata state:$state"
        } else {
            // A null receiver means no notification handling is set up; the update ends after the
            // session change.
            val playbackNotificationManager: MediaActionReceiver? = service.mediaActionReceiver
            if (playbackNotificationManager != null) {
                val token = service.mediaSession.sessionToken

                val controller = service.mediaSession.controller
                val metadata = controller.metadata

                when (state.state) {
                    PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> {
                        playbackNotificationManager.service.stopForeground(true)
                        val playbackServiceContext: Context = playbackNotificationManager.service
                        try {
                            // unregisterReceiver throws IllegalArgumentException when the receiver
                            // is not registered, so a repeated stop is ignored here.
                            playbackServiceContext.unregisterReceiver(playbackNotificationManager)
                        } catch (e: IllegalArgumentException) {
                        }
                        playbackNotificationManager.service.stopSelf()
                    }
                    else -> {
                        val playing = state.state == PlaybackStateCompat.STATE_PLAYING

                        // The thumbnail resource id is stored as a long under a custom key; a
                        // missing key yields 0.
                        val thumbnailId: Int = metadata.bundle.getLong("soundscape_thumbnail", 0).toInt()
                        val soundscapeName = metadata.bundle.getCharSequence(MediaMetadataCompat.METADATA_KEY_TITLE)
                        val setName = soundscapeName?.toString()

                        // The activity class is looked up by name at runtime, so Class.forName
                        // throws if it cannot be found.
                        val intent = Intent(service, Class.forName("com.priririx.headphones.flows.MainActivity"))
                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                        intent.action = Intent.ACTION_MAIN
                        // SINGLE_TOP with the launcher action and category brings an existing top
                        // instance forward instead of stacking a new one.
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
                        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one with request
                        // code 0.
                        val contentIntent = PendingIntent.getActivity(
                                service.applicationContext,
                                0,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                        // setShowActionsInCompactView(0) shows the first added action, the play or
                        // pause button added below, in the collapsed view; setOnlyAlertOnce stops
                        // repeated updates from alerting again.
                        val builder = NotificationCompat.Builder(playbackNotificationManager.service, "soundscapes_channel")
                                .setStyle(MediaStyle().setMediaSession(token).setShowActionsInCompactView(0))
                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                .setSmallIcon(R.drawable.notification_icon)
                                .setContentTitle(setName)
                                .setContentText(playbackNotificationManager.service.getString(R.string.SET_001_03))
                                .setContentIntent(contentIntent)
                                .setLargeIcon(BitmapFactory.decodeResource(playbackNotificationManager.service.resources, thumbnailId))
                                .setOnlyAlertOnce(true)
                        val action = if (playing) playbackNotificationManager.pauseAction else playbackNotificationManager.playAction

                        // When the matching action is null the notification has no button.
                        if (action != null) {
                            builder.addAction(action)
                        }
                        val soundscapeServiceIntent = Intent(playbackNotificationManager.service.baseContext, SoundscapesService::class.java)
                        val notification: Notification = builder.build()
                        // Only the move into playing while not registered starts the foreground
                        // service; later playing updates fall to the else branch and just re-post.
                        if (playing && !playbackNotificationManager.registered) {
                            // On Android 12 and later a background start throws
                            // ForegroundServiceStartNotAllowedException; the update is then
                            // abandoned with registered still false, so the next playing state
                            // tries again.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                try {
                                    ContextCompat.startForegroundService(playbackNotificationManager.service.baseContext, soundscapeServiceIntent)
                                } catch (e: ForegroundServiceStartNotAllowedException) {
                                    // App not in a valid state to start foreground service
                                    return
                                }
                            } else {
                                ContextCompat.startForegroundService(playbackNotificationManager.service.baseContext, soundscapeServiceIntent)
                            }
                            // startForeground follows startForegroundService with a notification;
                            // id 645 is shared with the notify call so every update replaces one
                            // notification.
                            playbackNotificationManager.service.startForeground(645, notification)
                            playbackNotificationManager.registered = true
                        } else {
                            if (!playing) {
                                // stopForeground(false) keeps the notification visible while
                                // paused, unlike the true used on stop, and clearing registered
                                // makes resuming go through startForeground again.
                                playbackNotificationManager.service.stopForeground(false)
                                playbackNotificationManager.registered = false
                            }

                            playbackNotificationManager.notificationManager.notify(
                                    645,
                                    notification)
                        }
                    }
                }
            }
        }
    }
}
