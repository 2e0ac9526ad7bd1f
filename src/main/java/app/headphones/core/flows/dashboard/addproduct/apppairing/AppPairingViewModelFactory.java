/*
 * Creates an AppPairingViewModel on every get() by passing all seven provided values straight into
 * its constructor, with no setters applied afterwards. The fields are public and final, so the
 * providers are fixed once the factory exists but can be read from outside it. Each call requests
 * a fresh value from every provider and returns a new view model.
 */
package app.headphones.core.flows.dashboard.addproduct.apppairing;

import addedproducts.AddedProductStore;
import app.addproduct.apppairing.AppPairingViewModel;
import app.cloudmessaging.CloudMessaging;
import app.device.DeviceManager;
import app.device.pairing.PairedProducts;
import g.a.a.a.sheet.ModuleRegistry;
import kotlin.coroutines.CoroutineContext;

import javax.inject.Provider;

public final class AppPairingViewModelFactory implements Provider<AppPairingViewModel> {
    public final Provider<DeviceManager> deviceManagerProvider;
    public final Provider<AddedProductStore> addedProductStoreProvider;
    public final Provider<CoroutineContext> dispatcherProvider;
    public final Provider<Long> configProvider;
    public final Provider<ModuleRegistry> moduleRegistryProvider;
    public final Provider<PairedProducts> pairedProductsProvider;
    /**
     * The wildcard lets a provider of any CloudMessaging subtype be passed in; its value is handed
     * on as a CloudMessaging.
     */
    public final Provider<? extends CloudMessaging> cloudMessagingProvider;

    public AppPairingViewModelFactory(Provider<DeviceManager> deviceManagerProvider, Provider<AddedProductStore> addedProductStoreProvider,
            Provider<CoroutineContext> dispatcherProvider, Provider<Long> configProvider, Provider<ModuleRegistry> moduleRegistryProvider,
            Provider<PairedProducts> pairedProductsProvider, Provider<? extends CloudMessaging> cloudMessagingProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
        this.addedProductStoreProvider = addedProductStoreProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.configProvider = configProvider;
        this.moduleRegistryProvider = moduleRegistryProvider;
        this.pairedProductsProvider = pairedProductsProvider;
        this.cloudMessagingProvider = cloudMessagingProvider;
    }

    @Override
    public AppPairingViewModel get() {
        // Arguments are in the constructor's order: device manager, added product store,
        // dispatcher context, the Long from configProvider, module registry, paired products and
        // cloud messaging.
        return new AppPairingViewModel(this.deviceManagerProvider.get(), this.addedProductStoreProvider.get(), this.dispatcherProvider.get(),
                this.configProvider.get(), this.moduleRegistryProvider.get(), this.pairedProductsProvider.get(), this.cloudMessagingProvider.get());
    }
}
