/*
 * Creates a new CacheStore on every get() call, passing the DeviceManager taken from
 * databaseProvider at that time.
 */
package app.providers.cache;

import app.device.DeviceManager;

import javax.inject.Provider;


public final class CacheFactory implements Provider<CacheStore> {
    public final Provider<DeviceManager> databaseProvider;

    public CacheFactory(Provider<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public CacheStore get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new CacheStore(deviceManager);
    }
}
