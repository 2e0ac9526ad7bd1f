/*
 * Creates a new ResetViewModel on every get() call, passing it the DeviceManager that
 * databaseProvider supplies at that time.
 */
package app.providers.firmware;

import app.device.DeviceManager;

import javax.inject.Provider;


public final class FirmwareFactory implements Provider<ResetViewModel> {
    public final Provider<DeviceManager> databaseProvider;

    public FirmwareFactory(Provider<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ResetViewModel get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new ResetViewModel(deviceManager);
    }
}
