package app.headphones.core.platform.cloud;

import app.cache.provider.NavigationBusImpl;
import app.cache.provider.NavigationBus;
import javax.inject.Provider;

public final class NavigationBusFactory implements Provider<NavigationBus> {

    public static final class InstanceHolder {
        public static final NavigationBusFactory INSTANCE = new NavigationBusFactory();
    }

    @Override public NavigationBus get() {
        return new NavigationBusImpl();
    }
}
