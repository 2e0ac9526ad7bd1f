/*
 * Builds a new ProductRegisterImpl on each get() from a CloudApiHolder, Preferences and
 * AddedProductStore, each fetched from its provider when get() runs.
 */
package app.registration;

import app.core.viewmodel.Preferences;
import app.cache.provider.CloudApiHolder;
import addedproducts.AddedProductStore;
import javax.inject.Provider;

public final class HandlerFactory implements Provider {
    public final Provider<CloudApiHolder> contextProvider;
    public final Provider<Preferences> configProvider;
    public final Provider<AddedProductStore> handlerProvider;

    public HandlerFactory(Provider<CloudApiHolder> provider, Provider<Preferences> provider2, Provider<AddedProductStore> provider3) {
        this.contextProvider = provider;
        this.configProvider = provider2;
        this.handlerProvider = provider3;
    }

    @Override
    public Object get() {
        // The field named contextProvider supplies the CloudApiHolder; arguments go as API holder,
        // preferences, then product store, the order ProductRegisterImpl takes.
        ProductRegisterImpl productRegisterImpl = new ProductRegisterImpl(
                this.contextProvider.get(), this.configProvider.get(), this.handlerProvider.get());
        return productRegisterImpl;
    }
}
