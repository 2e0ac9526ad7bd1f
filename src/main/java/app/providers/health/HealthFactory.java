/*
 * Creates a new HealthSession on every get() call, passing it the DeviceManager that
 * databaseProvider supplies at that time.
 */
package app.providers.health;

import app.device.DeviceManager;

import javax.inject.Provider;


public final class HealthFactory implements Provider<HealthSession> {
    public final Provider<DeviceManager> databaseProvider;

    public HealthFactory(Provider<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public HealthSession get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new HealthSession(deviceManager);
    }
}
