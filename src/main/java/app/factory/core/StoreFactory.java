/*
 * Creates a new FirmwareProvider on each get() call, handing it the Android Context the injected
 * provider returns at that moment.
 */
package app.factory.core;

import android.content.Context;
import javax.inject.Provider;

public final class StoreFactory implements Provider {
    
    public final Provider<Context> contextProvider;

    public StoreFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        FirmwareProvider firmwareProvider = new FirmwareProvider(this.contextProvider.get());
        return firmwareProvider;
    }
}
