package app.headphones.core.firmware;

import app.factory.core.FirmwareProvider;
import android.content.Context;
import javax.inject.Provider;

public final class FirmwareProviderFactory implements Provider {
    
    public final Provider<Context> contextProvider;

    public FirmwareProviderFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        FirmwareProvider firmwareProvider = new FirmwareProvider(this.contextProvider.get());
        return firmwareProvider;
    }
}
