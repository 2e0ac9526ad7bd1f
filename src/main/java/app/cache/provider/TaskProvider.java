/*
 * Raw-typed provider that builds a new StringProviderImpl from the injected Context on each get();
 * the result is returned as Object and needs a cast.
 */
package app.cache.provider;

import android.content.Context;
import javax.inject.Provider;

public final class TaskProvider implements Provider {

    public final Provider<Context> contextProvider;

    public TaskProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public Object get() {
        Context context = contextProvider.get();
        return new StringProviderImpl(context);
    }
}
