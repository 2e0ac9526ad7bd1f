/*
 * Supplies a new ConnectionsViewModel on each get() call, built from whatever the DeviceManager
 * provider returns at that moment. Because the Provider is typed, callers need no cast.
 */
package app.connections;

import app.device.DeviceManager;

import javax.inject.Provider;
import app.headphones.core.connections.ConnectionsViewModel;

public final class ServiceFactory implements Provider<ConnectionsViewModel> {
    public final Provider<DeviceManager> eventBusProvider;

    public ServiceFactory(Provider<DeviceManager> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    @Override // javax.inject.Provider
    public ConnectionsViewModel get() {
        return new ConnectionsViewModel(this.eventBusProvider.get());
    }
}
