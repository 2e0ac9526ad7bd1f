/*
 * Creates a new SoundscapesCatalog on each get() call from the Android Context the injected
 * provider returns.
 */
package app.factory.media;

import android.content.Context;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    public final Provider<Context> contextProvider;

    public ServiceFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        SoundscapesCatalog soundscapesCatalog = new SoundscapesCatalog(this.contextProvider.get());
        return soundscapesCatalog;
    }
}
