/*
 * Assembles a DeviceDomain from eight collaborators: the added-product store, a coroutine context,
 * preferences, a BLE discoverer, paired products, the device manager, an availability monitor and
 * cloud messaging. The constructor only stores the eight providers. Each get() call resolves all
 * of them and passes them straight to DeviceDomain, so nothing is cached here and every call
 * produces a new DeviceDomain.
 */
package domain.devices;

import app.core.viewmodel.Preferences;
import addedproducts.AddedProductStore;
import app.cloudmessaging.CloudMessaging;
import app.device.pairing.PairedProducts;
import app.device.DeviceManager;
import app.bluetooth.discovery.BleDiscoverer;

import com.priririx.headphones.core.util.DeviceAvailabilityMonitor;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class DeviceDomainFactory implements Provider {
    public final Provider<BleDiscoverer> connectionProvider;
    public final Provider<AddedProductStore> deviceRepositoryProvider;
    public final Provider<DeviceAvailabilityMonitor> monitorProvider;
    public final Provider<PairedProducts> deviceStateProvider;
    public final Provider<CoroutineContext> sessionProvider;
    public final Provider<Preferences> settingsProvider;
    public final Provider<CloudMessaging> sourceProvider;
    public final Provider<DeviceManager> eventBusProvider;

    public DeviceDomainFactory(Provider<AddedProductStore> deviceRepositoryProvider, Provider<CoroutineContext> sessionProvider, Provider<Preferences> settingsProvider, Provider<BleDiscoverer> connectionProvider, Provider<PairedProducts> deviceStateProvider, Provider<DeviceManager> eventBusProvider, Provider<DeviceAvailabilityMonitor> monitorProvider, Provider<CloudMessaging> sourceProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.connectionProvider = connectionProvider;
        this.deviceStateProvider = deviceStateProvider;
        this.eventBusProvider = eventBusProvider;
        this.monitorProvider = monitorProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Arguments are evaluated left to right in constructor order, so the AddedProductStore
        // provider runs first and CloudMessaging last. If any provider throws, the later ones are
        // never called and no DeviceDomain is built.
        return new DeviceDomain(this.deviceRepositoryProvider.get(), this.sessionProvider.get(), this.settingsProvider.get(), this.connectionProvider.get(), this.deviceStateProvider.get(), this.eventBusProvider.get(), this.monitorProvider.get(), this.sourceProvider.get());
    }
}
