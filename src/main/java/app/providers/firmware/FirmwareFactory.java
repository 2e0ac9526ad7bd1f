package app.providers.firmware;

import app.device.DeviceManager;

import l0.a.a;

public final class FirmwareFactory implements a {
    public final a<DeviceManager> databaseProvider;

    public FirmwareFactory(a<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new FirmwareViewModel(deviceManager);
    }
}
