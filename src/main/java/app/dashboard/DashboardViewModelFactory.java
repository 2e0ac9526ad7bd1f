/*
 * Supplies DashboardViewModel instances. Each get() call pulls one value from each of ten injected
 * providers and passes them to a new view model. Whether those dependencies are shared between
 * view models depends on how each provider is scoped, not on this class.
 */
package app.dashboard;

import app.core.viewmodel.Preferences;
import app.cache.provider.CloudApiHolder;
import app.cache.provider.UserDetails;
import addedproducts.AddedProductStore;
import app.factory.core.DeviceMetadataRepository;
import app.registration.ProductRegister;
import app.device.DeviceManager;
import app.bluetooth.discovery.BleDiscoverer;

import com.priririx.headphones.core.util.DeviceAvailabilityMonitor;
import com.priririx.headphones.flows.dashboard.DashboardViewModel;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class DashboardViewModelFactory implements Provider<DashboardViewModel> {
    /**
     * Field names do not follow the types they supply, so the generic type tells which dependency
     * each one yields; for example, tokenProvider yields the CoroutineContext and executorProvider
     * yields the DeviceMetadataRepository.
     */
    public final Provider<BleDiscoverer> bluetoothProvider;
    public final Provider<CloudApiHolder> cacheProvider;
    public final Provider<Preferences> configProvider;
    public final Provider<AddedProductStore> daoProvider;
    public final Provider<DeviceManager> databaseProvider;
    public final Provider<DeviceAvailabilityMonitor> deviceMonitorProvider;
    public final Provider<DeviceMetadataRepository> executorProvider;
    public final Provider<ProductRegister> returnProvider;
    public final Provider<UserDetails> subscribeProvider;
    public final Provider<CoroutineContext> tokenProvider;

    /**
     * Parameter order differs from field order, and callers must pass providers in this order;
     * get() uses the same order for the view model's constructor.
     */
    public DashboardViewModelFactory(Provider<DeviceManager> databaseProvider, Provider<DeviceAvailabilityMonitor> deviceMonitorProvider, Provider<BleDiscoverer> bluetoothProvider, Provider<AddedProductStore> daoProvider, Provider<CoroutineContext> tokenProvider, Provider<DeviceMetadataRepository> executorProvider, Provider<Preferences> configProvider, Provider<CloudApiHolder> cacheProvider, Provider<UserDetails> subscribeProvider, Provider<ProductRegister> returnProvider) {
        this.databaseProvider = databaseProvider;
        this.deviceMonitorProvider = deviceMonitorProvider;
        this.bluetoothProvider = bluetoothProvider;
        this.daoProvider = daoProvider;
        this.tokenProvider = tokenProvider;
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.subscribeProvider = subscribeProvider;
        this.returnProvider = returnProvider;
    }

    @Override
    public DashboardViewModel get() {
        // Providers are resolved one after another before the view model is built, so a failure in
        // any of them prevents construction.
        DeviceManager deviceManager = this.databaseProvider.get();
        DeviceAvailabilityMonitor deviceAvailabilityMonitor = this.deviceMonitorProvider.get();
        BleDiscoverer bleDiscoverer = this.bluetoothProvider.get();
        AddedProductStore addedProductStore = this.daoProvider.get();
        // The CoroutineContext is held in a variable named appExecutors and becomes the fifth
        // constructor argument.
        CoroutineContext appExecutors = this.tokenProvider.get();
        DeviceMetadataRepository deviceMetadataRepository = this.executorProvider.get();
        Preferences preferences = this.configProvider.get();
        CloudApiHolder cloudApiHolder = this.cacheProvider.get();
        UserDetails userDetails = this.subscribeProvider.get();
        ProductRegister productRegister = this.returnProvider.get();
        return new DashboardViewModel(deviceManager, deviceAvailabilityMonitor, bleDiscoverer, addedProductStore, appExecutors, deviceMetadataRepository, preferences, cloudApiHolder, userDetails, productRegister);
    }
}
