/*
 * Holds the context and NotificationManager that UpdateNotifier posts with.
 */
package app.softwareupdate

import android.app.NotificationManager
import android.content.Context

class NotificationHost(val appContext: Context, val notificationManager: NotificationManager)
