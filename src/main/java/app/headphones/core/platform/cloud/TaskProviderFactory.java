package app.headphones.core.platform.cloud;

import app.cache.provider.StringProviderImpl;
import android.content.Context;
import javax.inject.Provider;

public final class TaskProviderFactory implements Provider {

    public final Provider<Context> contextProvider;

    public TaskProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public Object get() {
        Context context = contextProvider.get();
        return new StringProviderImpl(context);
    }
}
