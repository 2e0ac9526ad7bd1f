package com.tortenor.devicelibrary;

import android.content.Context;

import app.device.DeviceManager;

/**
 * Holds the device library for the parts of it that Android starts on their own (the firmware services): the
 * DeviceManager that the app's discoverers and implementation factories are registered with.
 */
public final class DiscoveryHelper {

    private static DiscoveryHelper instance;

    public final Context context;
    public final DeviceManager manager = new DeviceManager();

    private DiscoveryHelper(Context context) {
        // The application context is kept, so the singleton holds no activity or service past its
        // life.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call builds the instance; later calls, with any context, change nothing.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DiscoveryHelper(context);
        }
    }

    /**
     * This throws until init has run in this process.
     */
    public static DiscoveryHelper getInstance() {
        if (instance == null) {
            throw new RuntimeException("DiscoveryHelper had not been initialised. Call init passing in context");
        }
        return instance;
    }
}
