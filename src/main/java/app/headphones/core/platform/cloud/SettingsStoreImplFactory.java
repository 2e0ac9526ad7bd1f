package app.headphones.core.platform.cloud;

import app.cache.provider.SettingsStoreImpl;
import android.content.Context;
import javax.inject.Provider;

public final class SettingsStoreImplFactory implements Provider {

    public final Provider<Context> contextProvider;

    public SettingsStoreImplFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public Object get() {
        Context context = contextProvider.get();
        return new SettingsStoreImpl(context);
    }
}
