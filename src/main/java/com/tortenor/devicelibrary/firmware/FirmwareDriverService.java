/*
 * A bound service that stops itself when a DeviceState reports that firmware was applied or that
 * an error occurred. Clients bind through a LocalBinder that declares no members. A foreground
 * request only logs, because this class never builds a notification. Start commands are accepted
 * but ignored.
 */
package com.tortenor.devicelibrary.firmware;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import common.error.BleError;
import common.logging.Logger;
import common.logging.LoggerFactory;
import app.device.driver.DeviceState;

@TargetApi(26)
public class FirmwareDriverService extends Service implements DeviceState.Listener {
    public final IBinder binder = new LocalBinder();
    public final Logger logger = LoggerFactory.getLogger(getClass());
    public NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Ignores the intent. START_NOT_STICKY tells the system not to recreate the service if it
        // is killed while started.
        return START_NOT_STICKY;
    }

    public class LocalBinder extends Binder {
    }

    @Override
    public void onFirmwareApplied(DeviceState deviceState) {
        stopService();
    }

    @Override
    public void onForegroundRequested(DeviceState deviceState) {
        this.logger.info("FirmwareDriverService entering foreground");
        // Logs an error instead of calling startForeground, so the service stays in the
        // background.
        this.logger.error("FirmwareDriverService Service cannot be run in the foreground as no notification was provided");

    }

    @Override
    public void onFirmwareError(DeviceState deviceState, BleError bleError) {
        stopService();
    }

    /**
     * Both terminal callbacks go through here; stopSelf ends the started state, but bound clients
     * keep the service alive until they unbind.
     */
    public final void stopService() {
        stopSelf();
    }
}
