package app.headphones.core.flows.softwareupdate.available;

import app.softwareupdate.available.ui.SoftwareUpdateAvailableViewModel;
import app.core.viewmodel.Preferences;
import app.factory.push.BatteryLevelMonitor;
import app.device.DeviceManager;

import javax.inject.Provider;

public final class SoftwareUpdateAvailableViewModelFactory implements Provider {
    public final Provider<BatteryLevelMonitor> channelProvider;
    public final Provider<Preferences> settingsProvider;
    public final Provider<DeviceManager> eventBusProvider;

    public SoftwareUpdateAvailableViewModelFactory(Provider<DeviceManager> eventBusProvider, Provider<BatteryLevelMonitor> channelProvider, Provider<Preferences> settingsProvider) {
        this.eventBusProvider = eventBusProvider;
        this.channelProvider = channelProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new SoftwareUpdateAvailableViewModel(this.eventBusProvider.get(), this.channelProvider.get(), this.settingsProvider.get());
    }
}
