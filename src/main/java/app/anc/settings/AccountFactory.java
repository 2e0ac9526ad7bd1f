/*
 * Builds a new AncViewModel on every get() call, using the DeviceManager that databaseProvider
 * supplies at that moment.
 */
package app.anc.settings;

import app.device.DeviceManager;

import javax.inject.Provider;


public final class AccountFactory implements Provider<AncViewModel> {
    public final Provider<DeviceManager> databaseProvider;

    public AccountFactory(Provider<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public AncViewModel get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new AncViewModel(deviceManager);
    }
}
