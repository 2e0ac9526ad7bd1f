package app.headphones.core.platform.cloud;

import app.cache.provider.UserDetailsImpl;
import app.cache.provider.DeviceInfo;
import app.cache.provider.CloudApiHolder;
import javax.inject.Provider;

public final class UserDetailsImplFactory implements Provider {

    public final Provider<CloudApiHolder> dataProvider;
    public final Provider<DeviceInfo> flagProvider;

    public UserDetailsImplFactory(Provider<CloudApiHolder> dataProvider, Provider<DeviceInfo> flagProvider) {
        this.dataProvider = dataProvider;
        this.flagProvider = flagProvider;
    }

    @Override public Object get() {
        CloudApiHolder data = dataProvider.get();
        DeviceInfo flag = flagProvider.get();
        return new UserDetailsImpl(data, flag);
    }
}
