package app.cache.provider;

import android.content.Context;

public final class ServiceProvider implements l0.a.a {

    public final l0.a.a<Context> contextProvider;
    public final l0.a.a<SettingsStore> configProvider;

    public ServiceProvider(l0.a.a<Context> contextProvider, l0.a.a<SettingsStore> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override public Object get() {
        Context context = contextProvider.get();
        SettingsStore config = configProvider.get();
        return new DeviceInfoImpl(context, config);
    }
}
