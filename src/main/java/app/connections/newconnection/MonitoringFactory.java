/*
 * Creates a NewConnectionViewModel on each get() call from a DeviceManager and a
 * DeviceAvailabilityMonitor, resolving both providers only at that call rather than at
 * construction.
 */
package app.connections.newconnection;

import app.device.DeviceManager;

import com.priririx.headphones.core.util.DeviceAvailabilityMonitor;

import javax.inject.Provider;

public final class MonitoringFactory implements Provider<NewConnectionViewModel> {
    public final Provider<DeviceAvailabilityMonitor> monitorProvider;
    public final Provider<DeviceManager> eventBusProvider;

    public MonitoringFactory(Provider<DeviceManager> eventBusProvider, Provider<DeviceAvailabilityMonitor> monitorProvider) {
        this.eventBusProvider = eventBusProvider;
        this.monitorProvider = monitorProvider;
    }

    @Override // javax.inject.Provider
    public NewConnectionViewModel get() {
        // The DeviceManager is fetched and passed first, matching the constructor parameter order
        // rather than the field declaration order.
        return new NewConnectionViewModel(this.eventBusProvider.get(), this.monitorProvider.get());
    }
}
