package app.anc.settings;

import app.device.DeviceManager;

import l0.a.a;

public final class AccountFactory implements a {
    public final a<DeviceManager> databaseProvider;

    public AccountFactory(a<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new AccountViewModel(deviceManager);
    }
}
