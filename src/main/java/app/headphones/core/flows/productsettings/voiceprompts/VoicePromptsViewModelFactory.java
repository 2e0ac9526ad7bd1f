package app.headphones.core.flows.productsettings.voiceprompts;

import app.device.DeviceManager;

import javax.inject.Provider;

import app.providers.health.HealthSession;

public final class VoicePromptsViewModelFactory implements Provider<HealthSession> {
    public final Provider<DeviceManager> databaseProvider;

    public VoicePromptsViewModelFactory(Provider<DeviceManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public HealthSession get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        return new HealthSession(deviceManager);
    }
}
