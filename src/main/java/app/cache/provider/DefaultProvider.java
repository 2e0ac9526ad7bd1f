/*
 * Returns a fresh NavigationBusImpl from each get(), while the provider itself is one lazily
 * created instance held by InstanceHolder.
 */
package app.cache.provider;

import javax.inject.Provider;

public final class DefaultProvider implements Provider<NavigationBus> {

    public static final class InstanceHolder {
        public static final DefaultProvider INSTANCE = new DefaultProvider();
    }

    @Override public NavigationBus get() {
        return new NavigationBusImpl();
    }
}
