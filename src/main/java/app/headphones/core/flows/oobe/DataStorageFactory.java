package app.headphones.core.flows.oobe;

import app.core.data.storage.oobe.OobeCoordinator;
import javax.inject.Provider;

public final class DataStorageFactory implements Provider {
    public final Provider<Storage> cacheProvider;

    public DataStorageFactory(Provider<Storage> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new OobeCoordinator(this.cacheProvider.get());
    }
}
