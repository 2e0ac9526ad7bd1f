package app.providers.health;

import app.device.DeviceManager;

import l0.a.a;

public final class HealthFactory implements a {
    public final a<DeviceManager> databaseProvider;

    public HealthFactory(a<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new HealthViewModel(deviceManager);
    }
}
