/*
 * Builds a new FirmwareDownloader on each get() call around the FirmwareProvider the injected
 * provider supplies at that moment.
 */
package app.factory.core;

import javax.inject.Provider;

public final class EntryFactory implements Provider {
    public final Provider<FirmwareProvider> storeProvider;

    public EntryFactory(Provider<FirmwareProvider> provider) {
        this.storeProvider = provider;
    }

    @Override
    public Object get() {
        FirmwareDownloader firmwareDownloader = new FirmwareDownloader(this.storeProvider.get());
        return firmwareDownloader;
    }
}
