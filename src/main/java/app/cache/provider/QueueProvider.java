/*
 * Raw-typed provider that builds a new PackageManagerProviderImpl from the injected Context on
 * each get(); the result comes back as Object and needs a cast.
 */
package app.cache.provider;

import android.content.Context;
import javax.inject.Provider;

public final class QueueProvider implements Provider {

    public final Provider<Context> contextProvider;

    public QueueProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public Object get() {
        Context context = contextProvider.get();
        return new PackageManagerProviderImpl(context);
    }
}
