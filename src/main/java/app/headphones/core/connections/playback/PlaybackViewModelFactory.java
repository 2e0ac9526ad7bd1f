package app.headphones.core.connections.playback;

import app.device.DeviceManager;

import javax.inject.Provider;

public final class PlaybackViewModelFactory implements Provider<PlaybackViewModel> {
    public final Provider<DeviceManager> eventBusProvider;

    public PlaybackViewModelFactory(Provider<DeviceManager> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    @Override // javax.inject.Provider
    public PlaybackViewModel get() {
        return new PlaybackViewModel(this.eventBusProvider.get());
    }
}
