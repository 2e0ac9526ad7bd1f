/*
 * Supplies a new PlaybackViewModel on each get() call, built from the DeviceManager provider.
 * Because it is a typed Provider, it returns PlaybackViewModel directly and needs no cast.
 */
package reconnect.ui;

import app.device.DeviceManager;

import javax.inject.Provider;
import app.headphones.core.connections.playback.PlaybackViewModel;

public final class PlaybackFactory implements Provider<PlaybackViewModel> {
    public final Provider<DeviceManager> eventBusProvider;

    public PlaybackFactory(Provider<DeviceManager> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    @Override // javax.inject.Provider
    public PlaybackViewModel get() {
        return new PlaybackViewModel(this.eventBusProvider.get());
    }
}
