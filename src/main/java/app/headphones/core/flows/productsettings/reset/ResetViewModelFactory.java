package app.headphones.core.flows.productsettings.reset;

import app.device.DeviceManager;

import javax.inject.Provider;

import app.providers.firmware.ResetViewModel;

public final class ResetViewModelFactory implements Provider<ResetViewModel> {
    public final Provider<DeviceManager> databaseProvider;

    public ResetViewModelFactory(Provider<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ResetViewModel get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new ResetViewModel(deviceManager);
    }
}
