package app.headphones.core.flows.productsettings.renrinex;

import app.device.DeviceManager;

import javax.inject.Provider;

import app.renrinex.RenriNexViewModel;

public final class RenriNexViewModelFactory implements Provider<RenriNexViewModel> {
    public final Provider<DeviceManager> databaseProvider;

    public RenriNexViewModelFactory(Provider<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public RenriNexViewModel get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new RenriNexViewModel(deviceManager);
    }
}
