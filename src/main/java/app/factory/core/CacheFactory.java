/*
 * Builds a new DeviceMetadataRepository on each get() from a MetadataUpdater, a String and a
 * coroutine context, each read from its provider when get() runs.
 */
package app.factory.core;

import app.metadata.MetadataUpdater;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class CacheFactory implements Provider {
    public final Provider<MetadataUpdater> deviceProvider;
    public final Provider<String> keyProvider;
    public final Provider<CoroutineContext> settingsProvider;

    public CacheFactory(Provider<MetadataUpdater> provider, Provider<String> provider2, Provider<CoroutineContext> provider3) {
        this.deviceProvider = provider;
        this.keyProvider = provider2;
        this.settingsProvider = provider3;
    }

    @Override
    public Object get() {
        // Arguments go as updater, string key, then coroutine context, the order the repository
        // constructor takes.
        DeviceMetadataRepository deviceMetadataRepository = new DeviceMetadataRepository(
                this.deviceProvider.get(), this.keyProvider.get(), this.settingsProvider.get());
        return deviceMetadataRepository;
    }
}
