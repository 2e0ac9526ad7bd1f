/*
 * Builds a new SoundscapesViewModel on each get() from the SleepTimer, Preferences and
 * SoundscapesCatalog providers.
 */
package app.factory.media;

import app.core.viewmodel.Preferences;
import app.factory.media.player.SleepTimer;

import javax.inject.Provider;

public final class PlayerManagerFactory implements Provider {
    public final Provider<SleepTimer> playerProvider;
    public final Provider<Preferences> configProvider;
    public final Provider<SoundscapesCatalog> storeProvider;

    public PlayerManagerFactory(Provider<SleepTimer> provider, Provider<Preferences> provider2, Provider<SoundscapesCatalog> provider3) {
        this.playerProvider = provider;
        this.configProvider = provider2;
        this.storeProvider = provider3;
    }

    @Override
    public Object get() {
        // The field named playerProvider supplies the SleepTimer; values are passed as timer,
        // preferences, then catalog, the order the view model constructor takes.
        SoundscapesViewModel soundscapesViewModel = new SoundscapesViewModel(
                this.playerProvider.get(), this.configProvider.get(), this.storeProvider.get());
        return soundscapesViewModel;
    }
}
