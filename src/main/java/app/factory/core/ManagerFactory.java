package app.factory.core;

public final class ManagerFactory implements l0.a.a {
    public final l0.a.a<DeviceMetadataRepository> cacheProvider;
    public final l0.a.a<FirmwareDownloader> entryProvider;
    public final l0.a.a<p.s.f> settingsProvider;
    public final l0.a.a<FirmwareProvider> storeProvider;

    public ManagerFactory(l0.a.a<FirmwareDownloader> provider, l0.a.a<FirmwareProvider> provider2, l0.a.a<p.s.f> provider3, l0.a.a<DeviceMetadataRepository> provider4) {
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
