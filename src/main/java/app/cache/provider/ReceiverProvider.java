/*
 * Raw-typed provider that builds a new JsonFileStoreImpl from the injected Context on each get();
 * callers get an Object and must cast it to use it.
 */
package app.cache.provider;

import android.content.Context;
import javax.inject.Provider;

public final class ReceiverProvider implements Provider {

    public final Provider<Context> contextProvider;

    public ReceiverProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public Object get() {
        Context context = contextProvider.get();
        return new JsonFileStoreImpl(context);
    }
}
