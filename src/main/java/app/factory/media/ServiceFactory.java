package app.factory.media;

import android.content.Context;

public final class ServiceFactory implements l0.a.a {
    public final l0.a.a<Context> contextProvider;

    public ServiceFactory(l0.a.a<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        SoundscapesCatalog soundscapesCatalog = new SoundscapesCatalog(this.contextProvider.get());
        return soundscapesCatalog;
    }
}
