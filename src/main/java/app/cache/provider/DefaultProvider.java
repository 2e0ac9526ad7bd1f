package app.cache.provider;

import javax.inject.Provider;

public final class DefaultProvider implements Provider<NavigationBus> {

    public static final class DefaultHolder {
        public static final DefaultProvider instance = new DefaultProvider();
    }

    @Override public NavigationBus get() {
        return new NavigationBusImpl();
    }
}
