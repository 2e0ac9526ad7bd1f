package app.renrinex;

import app.device.DeviceManager;

import l0.a.a;

public final class InfoFactory implements a {
    public final a<DeviceManager> databaseProvider;

    public InfoFactory(a<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new InfoViewModel(deviceManager);
    }
}
