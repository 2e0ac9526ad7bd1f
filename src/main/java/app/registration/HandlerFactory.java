package app.registration;

import app.core.viewmodel.Preferences;
import app.cache.provider.CloudApiHolder;
import addedproducts.AddedProductStore;

public final class HandlerFactory implements l0.a.a {
    public final l0.a.a<CloudApiHolder> contextProvider;
    public final l0.a.a<Preferences> configProvider;
    public final l0.a.a<AddedProductStore> handlerProvider;

    public HandlerFactory(l0.a.a<CloudApiHolder> provider, l0.a.a<Preferences> provider2, l0.a.a<AddedProductStore> provider3) {
        this.contextProvider = provider;
        this.configProvider = provider2;
        this.handlerProvider = provider3;
    }

    @Override
    public Object get() {
        ProductRegisterImpl productRegisterImpl = new ProductRegisterImpl(
                this.contextProvider.get(), this.configProvider.get(), this.handlerProvider.get());
        return productRegisterImpl;
    }
}
