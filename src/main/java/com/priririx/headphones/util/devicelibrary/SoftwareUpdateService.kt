/*
 * Keeps a firmware update in the foreground as a connected-device service. onCreate builds one
 * notification, starts the foreground with it, then observes two LiveData streams of the injected
 * UpdateDriverListener, both bound to this service's lifecycle. Progress redraws the
 * notification's bar, and events may retitle it or end the service. Both share one builder under
 * one NOTIFICATION_ID, so each later notify keeps the title and text set earlier and replaces the
 * same notification.
 */
package com.priririx.headphones.util.devicelibrary

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import app.device.driver.BaseDriver
import app.factory.core.DeviceMetadataRepository
import app.softwareupdate.UpdateDriverListener
import app.softwareupdate.progress.FirmwareEvent
import com.tortenor.headphones.v2.R
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Keeps a firmware update going in the foreground while it runs: the notification on the "software_update" channel
 * shows its progress, and the service stops once the update has been applied or has failed.
 */
class SoftwareUpdateService : LifecycleService() {

    @Inject
    lateinit var updateDriverListener: UpdateDriverListener
    @Inject
    lateinit var notificationManager: NotificationManager
    @Inject
    lateinit var metadataRepository: DeviceMetadataRepository

    private lateinit var builder: NotificationCompat.Builder

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        // setOnlyAlertOnce stops the frequent progress updates from alerting again.
        builder = NotificationCompat.Builder(this, "software_update")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(getString(R.string.SET_003_03))
            .setContentText(getString(R.string.SWU_004_02))
            .setOnlyAlertOnce(true)
        ServiceCompat.startForeground(this, NOTIFICATION_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
        // A null progress is skipped. The maximum is 100, so a value of 40 draws the bar at 40
        // percent.
        updateDriverListener.progress.observe(this, Observer { progress ->
            if (progress != null) notificationManager.notify(NOTIFICATION_ID, builder.setProgress(100, progress, false).build())
        })
        updateDriverListener.events.observe(this, Observer { event -> onEvent(event) })
    }

    /**
     * The title changes only for a BaseDriver event whose device already has metadata with a
     * marketing name; the next progress notify shows it.
     */
    private fun onEvent(event: FirmwareEvent?) {
        (event?.driver as? BaseDriver)?.let { driver ->
            metadataRepository.metadataFor(driver.device).value?.marketingName?.let { builder.setContentTitle(it) }
        }
        // null: the progress screen, an observer before this one, has taken the error and cleared it
        if (event == null || event.error != null || event.type == FirmwareEvent.EventType.APPLY_COMPLETED) {
            // STOP_FOREGROUND_REMOVE drops the notification together with the foreground state
            // before the service stops itself.
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    /**
     * super.onBind still runs so that LifecycleService dispatches its lifecycle event; returning
     * null means no client can bind.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    private companion object {
        const val NOTIFICATION_ID = 421
    }
}
