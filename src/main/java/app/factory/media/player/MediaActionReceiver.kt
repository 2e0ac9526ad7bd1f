package app.factory.media.player

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.priririx.headphones.soundscapes.R
import com.priririx.headphones.soundscapes.playback.SoundscapesService

/**
 * The play and pause actions of the soundscapes' media notification, which it receives and hands to the media
 * session; [registered] tells whether the service runs in the foreground with the notification.
 */
class MediaActionReceiver(val service: SoundscapesService) : BroadcastReceiver() {

    val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val playAction: NotificationCompat.Action? =
        NotificationCompat.Action(R.drawable.play_icon, service.getString(R.string.SSS_001_07), pendingIntent(ACTION_PLAY))

    val pauseAction: NotificationCompat.Action? =
        NotificationCompat.Action(R.drawable.pause_icon, service.getString(R.string.SSS_001_08), pendingIntent(ACTION_PAUSE))

    var registered = false

    private fun pendingIntent(action: String): PendingIntent = PendingIntent.getBroadcast(service, action.hashCode(),
        Intent(action).setPackage(service.packageName), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    override fun onReceive(context: Context, intent: Intent) {
        val controls = service.mediaSession.controller.transportControls
        when (intent.action) {
            ACTION_PLAY -> controls.play()
            ACTION_PAUSE -> controls.pause()
        }
    }

    companion object {
        const val ACTION_PLAY = "com.priririx.headphones.soundscapes.PLAY"
        const val ACTION_PAUSE = "com.priririx.headphones.soundscapes.PAUSE"
    }
}
