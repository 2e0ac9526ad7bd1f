/*
 * Creates a new GeoSession on every get() call, passing the DeviceManager taken from
 * databaseProvider at that time.
 */
package app.providers.geo;

import app.device.DeviceManager;

import javax.inject.Provider;


public final class GeoFactory implements Provider<GeoSession> {
    public final Provider<DeviceManager> databaseProvider;

    public GeoFactory(Provider<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public GeoSession get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new GeoSession(deviceManager);
    }
}
