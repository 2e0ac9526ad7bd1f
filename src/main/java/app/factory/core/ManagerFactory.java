/*
 * Assembles a new FirmwareRepository on each get() from four providers: the downloader, the
 * firmware provider, a coroutine context and the metadata repository.
 */
package app.factory.core;

import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class ManagerFactory implements Provider {
    public final Provider<DeviceMetadataRepository> cacheProvider;
    public final Provider<FirmwareDownloader> entryProvider;
    public final Provider<CoroutineContext> settingsProvider;
    public final Provider<FirmwareProvider> storeProvider;

    /**
     * Parameters arrive in a different order from the field declarations; each is stored in the
     * field of its own type, and get() passes the values on in this parameter order.
     */
    public ManagerFactory(Provider<FirmwareDownloader> provider, Provider<FirmwareProvider> provider2, Provider<CoroutineContext> provider3, Provider<DeviceMetadataRepository> provider4) {
        this.entryProvider = provider;
        this.storeProvider = provider2;
        this.settingsProvider = provider3;
        this.cacheProvider = provider4;
    }

    @Override
    public Object get() {
        FirmwareRepository firmwareRepository = new FirmwareRepository(
                this.entryProvider.get(), this.storeProvider.get(), this.settingsProvider.get(),
                this.cacheProvider.get());
        return firmwareRepository;
    }
}
