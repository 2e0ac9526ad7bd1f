/*
 * Raw-typed provider that builds a new UserDetailsImpl from a CloudApiHolder and a DeviceInfo.
 * Both are resolved from their providers on every get() call, in that order, and callers receive
 * an Object to cast.
 */
package app.cache.provider;

import javax.inject.Provider;

public final class WorkerProvider implements Provider {

    public final Provider<CloudApiHolder> dataProvider;
    public final Provider<DeviceInfo> flagProvider;

    public WorkerProvider(Provider<CloudApiHolder> dataProvider, Provider<DeviceInfo> flagProvider) {
        this.dataProvider = dataProvider;
        this.flagProvider = flagProvider;
    }

    @Override public Object get() {
        CloudApiHolder data = dataProvider.get();
        DeviceInfo flag = flagProvider.get();
        return new UserDetailsImpl(data, flag);
    }
}
