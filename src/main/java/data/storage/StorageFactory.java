/*
 * Creates an OobeCoordinator from a Storage value fetched when get() runs, giving a new
 * coordinator on each call. The raw Provider returns it as Object.
 */
package data.storage;

import app.core.data.storage.oobe.OobeCoordinator;
import javax.inject.Provider;
import app.headphones.core.flows.oobe.Storage;

public final class StorageFactory implements Provider {
    public final Provider<Storage> cacheProvider;

    public StorageFactory(Provider<Storage> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new OobeCoordinator(this.cacheProvider.get());
    }
}
