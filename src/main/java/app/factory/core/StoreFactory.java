package app.factory.core;

import android.content.Context;

public final class StoreFactory implements l0.a.a {
    
    public final l0.a.a<Context> contextProvider;

    public StoreFactory(l0.a.a<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        FirmwareProvider firmwareProvider = new FirmwareProvider(this.contextProvider.get());
        return firmwareProvider;
    }
}
