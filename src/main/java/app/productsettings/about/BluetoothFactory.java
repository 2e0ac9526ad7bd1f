/*
 * Creates a new AboutViewModel on each get() call, passing it the DeviceManager that
 * databaseProvider returns at that moment.
 */
package app.productsettings.about;

import app.device.DeviceManager;

import javax.inject.Provider;


public final class BluetoothFactory implements Provider<AboutViewModel> {
    public final Provider<DeviceManager> databaseProvider;

    public BluetoothFactory(Provider<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public AboutViewModel get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new AboutViewModel(deviceManager);
    }
}
