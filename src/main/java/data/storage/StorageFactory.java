package data.storage;

import javax.inject.Provider;

public final class StorageFactory implements Provider {
    public final Provider<PreferencesStorage> cacheProvider;

    public StorageFactory(Provider<PreferencesStorage> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new CacheStorage(this.cacheProvider.get());
    }
}
