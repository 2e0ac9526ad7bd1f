/*
 * Creates a new RenriNexViewModel on every get() call, passing it the DeviceManager that
 * databaseProvider supplies at that time.
 */
package app.renrinex;

import app.device.DeviceManager;

import javax.inject.Provider;


public final class InfoFactory implements Provider<RenriNexViewModel> {
    public final Provider<DeviceManager> databaseProvider;

    public InfoFactory(Provider<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public RenriNexViewModel get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new RenriNexViewModel(deviceManager);
    }
}
