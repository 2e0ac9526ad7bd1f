package reconnect.ui;

import app.device.DeviceManager;

import javax.inject.Provider;

public final class PlaybackFactory implements Provider {
    public final Provider<DeviceManager> eventBusProvider;

    public PlaybackFactory(Provider<DeviceManager> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new PlaybackController(this.eventBusProvider.get());
    }
}
