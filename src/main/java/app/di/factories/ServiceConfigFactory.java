package app.di.factories;

import app.cache.provider.CloudApiHolder;
import app.cache.provider.CloudApiProvider;
import app.cache.provider.DeviceInfo;
import app.cache.provider.SettingsStore;

import com.priririx.headphones.core.BuildConfig;

import javax.inject.Provider;

/** The cloud API holder with the app's API key and secret. */
public final class ServiceConfigFactory implements Provider<CloudApiHolder> {
    public final Provider<SettingsStore> settingsProvider;
    public final Provider<DeviceInfo> deviceInfoProvider;

    public ServiceConfigFactory(Provider<SettingsStore> settingsProvider, Provider<DeviceInfo> deviceInfoProvider) {
        this.settingsProvider = settingsProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public CloudApiHolder get() {
        return new CloudApiProvider(BuildConfig.API_KEY, BuildConfig.API_SECRET, this.settingsProvider.get(),
                this.deviceInfoProvider.get());
    }
}
