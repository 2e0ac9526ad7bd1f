package app.headphones.core.flows.productsettings.anc;

import app.device.DeviceManager;

import javax.inject.Provider;

import app.anc.settings.AncViewModel;

public final class AncViewModelFactory implements Provider<AncViewModel> {
    public final Provider<DeviceManager> databaseProvider;

    public AncViewModelFactory(Provider<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public AncViewModel get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new AncViewModel(deviceManager);
    }
}
