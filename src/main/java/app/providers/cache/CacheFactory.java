package app.providers.cache;

import app.device.DeviceManager;

import l0.a.a;

public final class CacheFactory implements a {
    public final a<DeviceManager> databaseProvider;

    public CacheFactory(a<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new CacheViewModel(deviceManager);
    }
}
