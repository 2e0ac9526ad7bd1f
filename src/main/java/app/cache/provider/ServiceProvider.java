/*
 * Raw-typed provider that combines the injected Context and SettingsStore into a new
 * DeviceInfoImpl on each get(). The Context is resolved before the settings store. The result is
 * returned as Object, so callers must cast it.
 */
package app.cache.provider;

import android.content.Context;
import javax.inject.Provider;

public final class ServiceProvider implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<SettingsStore> configProvider;

    public ServiceProvider(Provider<Context> contextProvider, Provider<SettingsStore> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override public Object get() {
        Context context = contextProvider.get();
        SettingsStore config = configProvider.get();
        return new DeviceInfoImpl(context, config);
    }
}
