package app.device.pairing;

import addedproducts.AddedProductStore;

public final class ComponentFactory implements l0.a.a {
    public final l0.a.a<p.s.f> settingsProvider;
    public final l0.a.a<AddedProductStore> handlerProvider;

    public ComponentFactory(l0.a.a<p.s.f> provider, l0.a.a<AddedProductStore> provider2) {
        this.settingsProvider = provider;
        this.handlerProvider = provider2;
    }

    @Override
    public Object get() {
        PairedProducts pairedProducts = new PairedProducts(
                this.settingsProvider.get(), this.handlerProvider.get());
        return pairedProducts;
    }
}
