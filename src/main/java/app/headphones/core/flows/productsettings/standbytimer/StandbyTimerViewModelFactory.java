package app.headphones.core.flows.productsettings.standbytimer;

import app.device.DeviceManager;

import javax.inject.Provider;

import app.providers.geo.GeoSession;

public final class StandbyTimerViewModelFactory implements Provider<GeoSession> {
    public final Provider<DeviceManager> databaseProvider;

    public StandbyTimerViewModelFactory(Provider<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public GeoSession get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new GeoSession(deviceManager);
    }
}
