/*
 * Wraps one AppComponent so that its AppPairingFragmentInjectorFactory can be supplied as a plain
 * Object.
 */
package app.di;

import javax.inject.Provider;

/** Hands the dispatching injector the {@link AppComponent.AppPairingFragmentInjectorFactory}. */
public final class AppPairingFragmentInjectorFactoryProvider implements Provider<Object> {
    private final AppComponent component;

    public AppPairingFragmentInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call creates a new inner instance of the held component and passes null as its only
     * argument.
     */
    @Override
    public Object get() {
        return component.new AppPairingFragmentInjectorFactory(null);
    }
}
