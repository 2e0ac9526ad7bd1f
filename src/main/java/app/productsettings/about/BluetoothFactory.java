package app.productsettings.about;

import app.device.DeviceManager;

import l0.a.a;

public final class BluetoothFactory implements a {
    public final a<DeviceManager> databaseProvider;

    public BluetoothFactory(a<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new BluetoothViewModel(deviceManager);
    }
}
