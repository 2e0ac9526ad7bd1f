package app.headphones.core.flows.productsettings.about;

import app.device.DeviceManager;

import javax.inject.Provider;

import app.productsettings.about.AboutViewModel;

public final class AboutViewModelFactory implements Provider<AboutViewModel> {
    public final Provider<DeviceManager> databaseProvider;

    public AboutViewModelFactory(Provider<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public AboutViewModel get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new AboutViewModel(deviceManager);
    }
}
