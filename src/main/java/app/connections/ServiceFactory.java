package app.connections;

import app.device.DeviceManager;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    public final Provider<DeviceManager> eventBusProvider;

    public ServiceFactory(Provider<DeviceManager> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new ConnectionsService(this.eventBusProvider.get());
    }
}
