package app.factory.core;

public final class EntryFactory implements l0.a.a {
    public final l0.a.a<FirmwareProvider> storeProvider;

    public EntryFactory(l0.a.a<FirmwareProvider> provider) {
        this.storeProvider = provider;
    }

    @Override
    public Object get() {
        FirmwareDownloader firmwareDownloader = new FirmwareDownloader(this.storeProvider.get());
        return firmwareDownloader;
    }
}
