/*
 * Shows firmware update progress for one device in a notification while the update runs.
 * onStartCommand reads the notification texts, icon, channel and tap target from the intent
 * extras. It then finds the device through DiscoveryHelper and registers as a listener on its
 * driver state. A transfer start moves the service into the foreground under the "updating" id,
 * and progress callbacks redraw the bar. A transfer failure, or apply completion or failure,
 * replaces that notification with a separate result notification, removes the listener and stops
 * the service. The callbacks depend on onStartCommand having filled the fields first.
 */
package com.tortenor.devicelibrary.firmware;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.tortenor.devicelibrary.ParcelableDeviceIdentifier;

import common.error.BleError;
import common.logging.Logger;
import common.logging.LoggerFactory;
import app.device.driver.BaseDriver;
import app.device.driver.DeviceState;

import androidx.core.app.NotificationCompat;

import app.device.Device;
import app.feature.ConnectionSide;
import app.feature.VersionApi;
import com.tortenor.devicelibrary.DiscoveryHelper;

public class GranularFirmwareDriverService extends Service implements BaseDriver.DriverListener {
    /**
     * Using two ids lets the result notification stay visible after the updating notification is
     * cancelled or removed along with the foreground state.
     */
    private static final int NOTIFICATION_ID_RESULT = 131;
    private static final int NOTIFICATION_ID_UPDATING = 132;
    public final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Created in onCreate and reused for every updating notification, so the title, icon and
     * channel set in onStartCommand carry over to each progress update.
     */
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public String notificationTitle;
    public String updatingText;
    public String successText;
    public String failureText;
    public int notificationIcon;
    public String channelName;
    public String channelId;
    /**
     * The activity class launched when the notification is tapped; it is set only if the intent
     * carries that extra.
     */
    public Class notificationIntent;

    @Override
    public IBinder onBind(Intent intent) {
        this.logger.warn("GranularFirmwareDriverService does not provide binding");
        // Returning null means bindService cannot connect, so the service works only through
        // startService calls.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.logger.debug("GranularFirmwareDriverService onCreate");
        // channelName is still null here, because only onStartCommand assigns it; the channel
        // actually used comes from the later setChannelId call.
        this.notificationBuilder = new NotificationCompat.Builder(this, this.channelName);
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }


    @Override
    public void onDestroy() {
        this.logger.debug("GranularFirmwareDriverService onDestroy called");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        this.logger.debug("GranularFirmwareDriverService onStartCommand");
        // Without extras the service returns without registering a listener, so no progress or
        // result notifications follow this start.
        if (intent == null || intent.getExtras() == null) {
            this.logger.error("GranularFirmwareDriverService No bundle passed to service intent");
            return START_NOT_STICKY;
        }
        Bundle extras = intent.getExtras();
        // Equivalent to testing the containsKey boolean directly. Only the title key is required;
        // any other missing extra simply reads as null, or as 0 for the icon.
        String i = String.valueOf(extras.containsKey("com.tortenor.devicelibrary.NOTIFICATION_TITLE"));
        if (!i.equals("true")) {
            this.logger.error("GranularFirmwareDriverService started without configuring intent fully");
            return START_NOT_STICKY;
        }
        this.logger.debug("GranularFirmwareDriverService started with fully configured intent");
        this.notificationTitle = intent.getStringExtra("com.tortenor.devicelibrary.NOTIFICATION_TITLE");
        this.updatingText = intent.getStringExtra("com.tortenor.devicelibrary.NOTIFICATION_UPDATING_TEXT");
        this.successText = intent.getStringExtra("com.tortenor.devicelibrary.NOTIFICATION_SUCCESS_TEXT");
        this.failureText = intent.getStringExtra("com.tortenor.devicelibrary.NOTIFICATION_FAILURE_TEXT");
        this.notificationIcon = intent.getIntExtra("com.tortenor.devicelibrary.NOTIFICATION_ICON", 0);
        this.channelName = intent.getStringExtra("com.tortenor.devicelibrary.NOTIFICATION_CHANNEL_NAME");
        this.channelId = intent.getStringExtra("com.tortenor.devicelibrary.NOTIFICATION_CHANNEL_ID");
        // The extra is read as a Serializable and cast to Class. The field is assigned before
        // setContentIntent runs, because that method checks the field rather than its parameter.
        if (intent.getExtras().getSerializable("com.tortenor.devicelibrary.NOTIFICATION_INTENT") != null) {
            this.notificationIntent = (Class) intent.getExtras().getSerializable("com.tortenor.devicelibrary.NOTIFICATION_INTENT");
            setContentIntent(this.notificationBuilder, this.notificationIntent);
        }
        // Used only as the initial content text; onApplyStarted later replaces it with
        // updatingText.
        String transferringText = intent.getStringExtra("com.tortenor.devicelibrary.NOTIFICATION_TRANSFERRING_TEXT");
        this.notificationBuilder.setContentTitle(this.notificationTitle);
        this.notificationBuilder.setContentText(transferringText);
        this.notificationBuilder.setSmallIcon(this.notificationIcon);
        this.notificationBuilder.setChannelId(this.channelId);
        // NotificationCompat.PRIORITY_HIGH has the value 1; the priority is used by platforms
        // older than notification channels.
        this.notificationBuilder.setPriority(1);
        // Without this flag, every progress notify call under the same id could sound or vibrate
        // again.
        this.notificationBuilder.setOnlyAlertOnce(true);
        // This repeats the channel id already set a few lines above, with the same value.
        if (Build.VERSION.SDK_INT >= 26) {
            this.logger.debug("GranularFirmwareDriverService using stareForegroundService");
            this.notificationBuilder.setChannelId(this.channelId);
        }
        final ParcelableDeviceIdentifier parcelableDeviceIdentifier = (ParcelableDeviceIdentifier) extras.getParcelable("com.tortenor.devicelibrary.ParcelableDeviceIdentifier");

        if (parcelableDeviceIdentifier != null) {
            this.logger.debug("GranularFirmwareDriverService checking manager for device identifier: {%s}", parcelableDeviceIdentifier);
            Device device = DiscoveryHelper.getInstance().manager.getDevice(parcelableDeviceIdentifier.identifier);
            if (device != null) {
                VersionApi versions = device.getComponent(VersionApi.class);
                // Prefers the VersionApi component's driver and falls back to the ConnectionSide
                // component's helper when the device has no VersionApi.
                DeviceState driver = versions != null ? versions.getDriver() : device.getComponent(ConnectionSide.class).getHelper();
                // From here on, the DeviceState callbacks drive the service; every path returns
                // START_NOT_STICKY, so a killed service is not restarted with this intent.
                driver.addListener(this);
                return START_NOT_STICKY;
            }
            this.logger.warn("GranularFirmwareDriverService unable to retrieve, device is null");
            return START_NOT_STICKY;
        }
        this.logger.warn("GranularFirmwareDriverService unable to extract parceled identifier from intent");
        return START_NOT_STICKY;
    }

    @Override
    public void onTransferStarted(DeviceState deviceState) {
        this.logger.info("GranularFirmwareDriverService notified of transfer start, moving service into foreground");
        // The builder is set in onCreate, so this branch is only a guard against calls made before
        // the service was created.
        if (this.notificationBuilder == null) {
            this.logger.error("GranularFirmwareDriverService Service cannot be run in the foreground as no notification was provided");
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                // The new intent carries no extras, so the onStartCommand it triggers takes the
                // early "no bundle" return and leaves the stored configuration untouched.
                Intent intent = new Intent(this, com.tortenor.devicelibrary.firmware.GranularFirmwareDriverService.class);
                this.logger.info("GranularFirmwareDriverService using startForegroundService");
                startForegroundService(intent);
            }
            // startForeground posts the notification under NOTIFICATION_ID_UPDATING, and the
            // notify call reposts the same id with the same content.
            startForeground(NOTIFICATION_ID_UPDATING, notificationBuilder.build());
            this.notificationManager.notify(NOTIFICATION_ID_UPDATING, this.notificationBuilder.build());
        }
    }

    @Override
    public void onTransferCompleted(DeviceState deviceState) {
        // Only logs; the service keeps running and listening until an apply callback or a transfer
        // failure ends it.
        this.logger.info("GranularFirmwareDriverService notified of successful transfer");
    }

    @Override
    public void onTransferProgress(DeviceState deviceState, String str, int i) {
        // The value is treated as a percentage against a maximum of 100; for example, 42 shows the
        // bar 42% full. The string argument is ignored.
        updateProgress(i);
    }

    @Override
    public void onTransferFailed(DeviceState deviceState, BleError bleError) {
        this.logger.info("GranularFirmwareDriverService notified of failure to transfer, removing listener and stopping self");
        this.logger.info("GranularFirmwareDriverService removing itself from the foreground");
        // Here stopForeground(true) removes the ongoing notification before the result is posted,
        // while finishWithNotification posts the result first and leaves the foreground
        // afterwards.
        stopForeground(true);
        deviceState.removeListener(this);
        showResultNotification(this.failureText);
        stopSelf();
    }

    @Override
    public void onApplyStarted(DeviceState deviceState) {
        this.logger.info("GranularFirmwareDriverService notified of firmware application start");
        // Resets the bar to 0 for the apply phase; updateProgress already notifies, and the second
        // notify swaps in the updating text.
        updateProgress(0);
        this.notificationBuilder.setContentText(this.updatingText);
        this.notificationManager.notify(NOTIFICATION_ID_UPDATING, this.notificationBuilder.build());
    }

    @Override
    public void onApplyProgress(DeviceState deviceState, String str, int i) {
        updateProgress(i);
    }

    @Override
    public void onApplyCompleted(DeviceState deviceState) {
        this.logger.info("GranularFirmwareDriverService notified of successful apply, removing listener and stopping self");
        // The success path; both apply outcomes share finishWithNotification and differ only in
        // the text shown.
        finishWithNotification(deviceState, this.successText);
    }

    @Override
    public void onApplyFailed(DeviceState deviceState, BleError bleError) {
        this.logger.info("GranularFirmwareDriverService notified of failure to apply, removing listener and stopping self");
        finishWithNotification(deviceState, this.failureText);
    }

    public final void setContentIntent(NotificationCompat.Builder builder, Class notificationIntent) {
        // Builds a launcher-style MAIN intent with SINGLE_TOP, so tapping reuses an existing top
        // instance of the activity. Request code 0 with FLAG_UPDATE_CURRENT updates the same
        // PendingIntent on each call, and FLAG_IMMUTABLE is required from API 31. Auto-cancel
        // removes the notification when it is tapped.
        if (this.notificationIntent != null) {
            Intent intent = new Intent(this, notificationIntent);
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setAction("android.intent.action.MAIN");
            PendingIntent activity = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(activity);
            builder.setAutoCancel(true);
        }
    }

    public final void finishWithNotification(DeviceState deviceState, String result) {
        // The result notification is posted first, which also cancels the updating one. Removing
        // the listener then stops further callbacks from reaching this instance before it leaves
        // the foreground and stops.
        showResultNotification(result);
        deviceState.removeListener(this);
        this.logger.info("GranularFirmwareDriverService removing itself from the foreground");
        stopForeground(true);
        stopSelf();
    }

    public final void updateProgress(int i) {
        // A determinate bar with a fixed maximum of 100; each call rebuilds and reposts the shared
        // updating notification.
        this.notificationBuilder.setProgress(100, i, false);
        this.notificationManager.notify(NOTIFICATION_ID_UPDATING, this.notificationBuilder.build());
    }

    public final void showResultNotification(String result) {
        this.logger.info("GranularFirmwareDriverService issuing result notification");
        // The updating notification is cancelled first, and a new builder is used so that the
        // progress bar and the only-alert-once setting do not carry over. The result is posted
        // under its own id, so it is not removed along with the foreground notification.
        this.notificationManager.cancel(NOTIFICATION_ID_UPDATING);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, this.channelName);
        builder.setContentTitle(this.notificationTitle);
        builder.setContentText(result);
        builder.setSmallIcon(this.notificationIcon);
        builder.setChannelId(this.channelId);
        if (this.notificationIntent != null) {
            setContentIntent(builder, this.notificationIntent);
        }
        this.notificationManager.notify(NOTIFICATION_ID_RESULT, builder.build());
    }
}
