package app.providers.geo;

import app.device.DeviceManager;

import l0.a.a;

public final class GeoFactory implements a {
    public final a<DeviceManager> databaseProvider;

    public GeoFactory(a<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new GeoViewModel(deviceManager);
    }
}
