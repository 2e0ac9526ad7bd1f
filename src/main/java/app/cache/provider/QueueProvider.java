package app.cache.provider;

import android.content.Context;

public final class QueueProvider implements l0.a.a {

    public final l0.a.a<Context> contextProvider;

    public QueueProvider(l0.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public Object get() {
        Context context = contextProvider.get();
        return new PackageManagerProviderImpl(context);
    }
}
