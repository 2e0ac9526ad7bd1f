/*
 * Builds an AnalyticsImpl on demand from five injected providers, one per constructor argument.
 * The constructor only stores the providers and resolves nothing. Each get() call asks every
 * provider once and returns a new AnalyticsImpl as a raw Object, so callers must cast it.
 */
package app.analytics;

import app.core.viewmodel.Preferences;
import app.cache.provider.CloudApiHolder;
import app.cache.provider.DeviceInfo;
import app.cache.provider.JsonFileStore;
import app.cache.provider.SettingsStore;
import javax.inject.Provider;

public final class ProfilesFactory implements Provider {
    public final Provider<SettingsStore> defaultsProvider;
    public final Provider<CloudApiHolder> profileStoreProvider;
    public final Provider<DeviceInfo> profileProvider;
    public final Provider<Preferences> configProvider;
    public final Provider<JsonFileStore> migrationProvider;

    public ProfilesFactory(Provider<CloudApiHolder> profileStoreProvider, Provider<DeviceInfo> profileProvider, Provider<SettingsStore> defaultsProvider, Provider<JsonFileStore> migrationProvider, Provider<Preferences> configProvider) {
        this.profileStoreProvider = profileStoreProvider;
        this.profileProvider = profileProvider;
        this.defaultsProvider = defaultsProvider;
        this.migrationProvider = migrationProvider;
        this.configProvider = configProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Arguments follow this factory's constructor parameter order, not the order the fields
        // are declared in. AnalyticsImpl's constructor decides which position each value fills.
        return new AnalyticsImpl(this.profileStoreProvider.get(), this.profileProvider.get(), this.defaultsProvider.get(), this.migrationProvider.get(), this.configProvider.get());
    }
}
