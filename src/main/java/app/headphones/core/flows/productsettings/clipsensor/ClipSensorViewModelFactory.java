package app.headphones.core.flows.productsettings.clipsensor;

import app.device.DeviceManager;

import javax.inject.Provider;

import app.providers.cache.CacheStore;

public final class ClipSensorViewModelFactory implements Provider<CacheStore> {
    public final Provider<DeviceManager> databaseProvider;

    public ClipSensorViewModelFactory(Provider<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public CacheStore get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new CacheStore(deviceManager);
    }
}
