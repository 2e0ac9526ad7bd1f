package app.softwareupdate

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import app.softwareupdate.progress.FirmwareEvent
import com.tortenor.headphones.v2.R
import i0.i.a.i
import i0.r.u

class UpdateNotifier(
    val host: NotificationHost,
    val stateSource: UpdateDriverListener
) : u {

    fun showUpdateNotification(isSuccess: Boolean) {
        val context = host.appContext
        val activityClassClass = Class.forName ("com.priririx.headphones.flows.MainActivity")
        val intent = Intent(context, activityClassClass)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.action = Intent.ACTION_MAIN
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(context.applicationContext, 0, intent, flags)

        val builder = i(context, "software_update").apply {
            d(context.getString(if (isSuccess) R.string.SWU_009_01 else R.string.SWU_010_01))
            c(context.getString(if (isSuccess) R.string.SWU_009_02 else R.string.SWU_010_02))
            v.icon = R.drawable.notification_icon
            j = Notification.PRIORITY_HIGH
            g = pendingIntent
            e(Notification.FLAG_AUTO_CANCEL, true)
        }

        host.notificationManager.notify(422, builder.a())
        stateSource.events.k(this)
    }

    override fun d(args: Any?) {
        val event = args as FirmwareEvent? ?: return
        when {
            event.type == FirmwareEvent.EventType.TRANSFER_COMPLETED && event.error != null -> {
                showUpdateNotification(false)
            }

            event.type == FirmwareEvent.EventType.APPLY_COMPLETED -> {
                showUpdateNotification(event.error == null)
            }
        }
    }
}
