/*
 * Builds a ReleaseNotesViewModel from a DeviceManager and a DeviceMetadataRepository, resolving
 * both providers on each get() call. They are passed in that order, which matches the constructor
 * parameters rather than the field declaration order.
 */
package notifications.alerts;

import app.factory.core.DeviceMetadataRepository;
import app.device.DeviceManager;

import javax.inject.Provider;

public final class AlertFactory implements Provider {
    public final Provider<DeviceMetadataRepository> alertProvider;
    public final Provider<DeviceManager> eventBusProvider;

    public AlertFactory(Provider<DeviceManager> eventBusProvider, Provider<DeviceMetadataRepository> alertProvider) {
        this.eventBusProvider = eventBusProvider;
        this.alertProvider = alertProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new ReleaseNotesViewModel(this.eventBusProvider.get(), this.alertProvider.get());
    }
}
