/*
 * Provides PairedProducts built from the coroutine context and AddedProductStore providers,
 * creating a new instance on every get() call.
 */
package app.device.pairing;

import addedproducts.AddedProductStore;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class ComponentFactory implements Provider<PairedProducts> {
    public final Provider<CoroutineContext> settingsProvider;
    public final Provider<AddedProductStore> handlerProvider;

    public ComponentFactory(Provider<CoroutineContext> provider, Provider<AddedProductStore> provider2) {
        this.settingsProvider = provider;
        this.handlerProvider = provider2;
    }

    @Override
    public PairedProducts get() {
        // Both providers are read when get() runs, and their values are passed as coroutine
        // context first and product store second, the order the PairedProducts constructor takes.
        PairedProducts pairedProducts = new PairedProducts(
                this.settingsProvider.get(), this.handlerProvider.get());
        return pairedProducts;
    }
}
