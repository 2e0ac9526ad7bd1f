/*
 * Wraps one AppComponent so that its SoftwareUpdateUnavailableFragmentInjectorFactory can be
 * supplied as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/** Hands the dispatching injector the {@link AppComponent.SoftwareUpdateUnavailableFragmentInjectorFactory}. */
public final class SoftwareUpdateUnavailableFragmentInjectorFactoryProvider implements Provider<Object> {
    private final AppComponent component;

    public SoftwareUpdateUnavailableFragmentInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call creates a new inner instance of the held component and passes null as its only
     * argument; no instance is reused.
     */
    @Override
    public Object get() {
        return component.new SoftwareUpdateUnavailableFragmentInjectorFactory(null);
    }
}
