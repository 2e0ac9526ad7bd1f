package app.headphones.core.firmware;

import app.factory.core.FirmwareProvider;
import app.factory.core.FirmwareDownloader;
import javax.inject.Provider;

public final class FirmwareDownloaderFactory implements Provider {
    public final Provider<FirmwareProvider> storeProvider;

    public FirmwareDownloaderFactory(Provider<FirmwareProvider> provider) {
        this.storeProvider = provider;
    }

    @Override
    public Object get() {
        FirmwareDownloader firmwareDownloader = new FirmwareDownloader(this.storeProvider.get());
        return firmwareDownloader;
    }
}
