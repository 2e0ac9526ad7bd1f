package app.headphones.core.connections.newconnection;

import app.connections.newconnection.NewConnectionViewModel;
import app.device.DeviceManager;

import com.priririx.headphones.core.util.DeviceAvailabilityMonitor;

import javax.inject.Provider;

public final class NewConnectionViewModelFactory implements Provider<NewConnectionViewModel> {
    public final Provider<DeviceAvailabilityMonitor> monitorProvider;
    public final Provider<DeviceManager> eventBusProvider;

    public NewConnectionViewModelFactory(Provider<DeviceManager> eventBusProvider, Provider<DeviceAvailabilityMonitor> monitorProvider) {
        this.eventBusProvider = eventBusProvider;
        this.monitorProvider = monitorProvider;
    }

    @Override // javax.inject.Provider
    public NewConnectionViewModel get() {
        return new NewConnectionViewModel(this.eventBusProvider.get(), this.monitorProvider.get());
    }
}
