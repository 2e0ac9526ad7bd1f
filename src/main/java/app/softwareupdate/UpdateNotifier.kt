/*
 * Posts one success or failure notification when a firmware update ends, driven by the events
 * LiveData of UpdateDriverListener. After showing it, the notifier removes itself as an observer,
 * so later events post nothing more.
 */
package app.softwareupdate

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import app.softwareupdate.progress.FirmwareEvent
import com.tortenor.headphones.v2.R
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer

class UpdateNotifier(
    val host: NotificationHost,
    val stateSource: UpdateDriverListener
) : Observer<FirmwareEvent?> {

    fun showUpdateNotification(isSuccess: Boolean) {
        val context = host.appContext
        // The activity is looked up by name at runtime, and Class.forName throws
        // ClassNotFoundException if it is absent. FLAG_ACTIVITY_SINGLE_TOP reuses the activity
        // when it is already on top.
        val activityClassClass = Class.forName ("com.priririx.headphones.flows.MainActivity")
        val intent = Intent(context, activityClassClass)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.action = Intent.ACTION_MAIN
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(context.applicationContext, 0, intent, flags)

        val builder = NotificationCompat.Builder(context, "software_update").apply {
            setContentTitle(context.getString(if (isSuccess) R.string.SWU_009_01 else R.string.SWU_010_01))
            setContentText(context.getString(if (isSuccess) R.string.SWU_009_02 else R.string.SWU_010_02))
            setSmallIcon(R.drawable.notification_icon)
            priority = Notification.PRIORITY_HIGH
            setContentIntent(pendingIntent)
            setAutoCancel(true)
        }

        // A fixed id means a later notification replaces this one instead of stacking.
        host.notificationManager.notify(422, builder.build())
        stateSource.events.removeObserver(this)
    }

    override fun onChanged(value: FirmwareEvent?) {
        val event = value ?: return
        when {
            // A transfer with an error ends the update as a failure. A clean TRANSFER_COMPLETED is
            // ignored because apply still follows. APPLY_COMPLETED always ends it, and its error
            // decides success.
            event.type == FirmwareEvent.EventType.TRANSFER_COMPLETED && event.error != null -> {
                showUpdateNotification(false)
            }

            event.type == FirmwareEvent.EventType.APPLY_COMPLETED -> {
                showUpdateNotification(event.error == null)
            }
        }
    }
}
