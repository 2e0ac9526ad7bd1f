package app.factory.media;

import app.core.viewmodel.Preferences;
import app.factory.media.player.SleepTimer;

public final class PlayerManagerFactory implements l0.a.a {
    public final l0.a.a<SleepTimer> playerProvider;
    public final l0.a.a<Preferences> configProvider;
    public final l0.a.a<SoundscapesCatalog> storeProvider;

    public PlayerManagerFactory(l0.a.a<SleepTimer> provider, l0.a.a<Preferences> provider2, l0.a.a<SoundscapesCatalog> provider3) {
        this.playerProvider = provider;
        this.configProvider = provider2;
        this.storeProvider = provider3;
    }

    @Override
    public Object get() {
        SoundscapesViewModel soundscapesViewModel = new SoundscapesViewModel(
                this.playerProvider.get(), this.configProvider.get(), this.storeProvider.get());
        return soundscapesViewModel;
    }
}
