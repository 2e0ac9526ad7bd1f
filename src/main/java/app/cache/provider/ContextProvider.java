/*
 * Raw-typed provider that wraps the injected Context in a new SettingsStoreImpl on each get(), so
 * callers receive an Object and must cast it.
 */
package app.cache.provider;

import android.content.Context;
import javax.inject.Provider;

public final class ContextProvider implements Provider {

    public final Provider<Context> contextProvider;

    public ContextProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public Object get() {
        Context context = contextProvider.get();
        return new SettingsStoreImpl(context);
    }
}
