package app.factory.core;

import app.metadata.MetadataUpdater;

public final class CacheFactory implements l0.a.a {
    public final l0.a.a<MetadataUpdater> deviceProvider;
    public final l0.a.a<String> keyProvider;
    public final l0.a.a<p.s.f> settingsProvider;

    public CacheFactory(l0.a.a<MetadataUpdater> provider, l0.a.a<String> provider2, l0.a.a<p.s.f> provider3) {
        this.deviceProvider = provider;
        this.keyProvider = provider2;
        this.settingsProvider = provider3;
    }

    @Override
    public Object get() {
        DeviceMetadataRepository deviceMetadataRepository = new DeviceMetadataRepository(
                this.deviceProvider.get(), this.keyProvider.get(), this.settingsProvider.get());
        return deviceMetadataRepository;
    }
}
