package app.headphones.core.flows.softwareupdate.unavailable;

import app.firmware.version.SoftwareUpdateUnavailableViewModel;
import app.device.DeviceManager;

import javax.inject.Provider;

public final class SoftwareUpdateUnavailableViewModelFactory implements Provider {
    public final Provider<DeviceManager> eventBusProvider;

    public SoftwareUpdateUnavailableViewModelFactory(Provider<DeviceManager> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new SoftwareUpdateUnavailableViewModel(this.eventBusProvider.get());
    }
}
