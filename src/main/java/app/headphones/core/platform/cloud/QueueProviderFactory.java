package app.headphones.core.platform.cloud;

import app.cache.provider.PackageManagerProviderImpl;
import android.content.Context;
import javax.inject.Provider;

public final class QueueProviderFactory implements Provider {

    public final Provider<Context> contextProvider;

    public QueueProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public Object get() {
        Context context = contextProvider.get();
        return new PackageManagerProviderImpl(context);
    }
}
