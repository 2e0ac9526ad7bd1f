package app.headphones.core.platform.cloud;

import app.cache.provider.JsonFileStoreImpl;
import android.content.Context;
import javax.inject.Provider;

public final class JsonFileStoreImplFactory implements Provider {

    public final Provider<Context> contextProvider;

    public JsonFileStoreImplFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public Object get() {
        Context context = contextProvider.get();
        return new JsonFileStoreImpl(context);
    }
}
