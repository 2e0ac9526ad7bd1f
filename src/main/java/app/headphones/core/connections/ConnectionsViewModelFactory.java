package app.headphones.core.connections;

import app.device.DeviceManager;

import javax.inject.Provider;

public final class ConnectionsViewModelFactory implements Provider<ConnectionsViewModel> {
    public final Provider<DeviceManager> eventBusProvider;

    public ConnectionsViewModelFactory(Provider<DeviceManager> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    @Override // javax.inject.Provider
    public ConnectionsViewModel get() {
        return new ConnectionsViewModel(this.eventBusProvider.get());
    }
}
