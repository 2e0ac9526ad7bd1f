package app.headphones.core.soundscapes;

import app.factory.media.SoundscapesCatalog;
import android.content.Context;

import javax.inject.Provider;

public final class SoundscapesCatalogFactory implements Provider {
    public final Provider<Context> contextProvider;

    public SoundscapesCatalogFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        SoundscapesCatalog soundscapesCatalog = new SoundscapesCatalog(this.contextProvider.get());
        return soundscapesCatalog;
    }
}
