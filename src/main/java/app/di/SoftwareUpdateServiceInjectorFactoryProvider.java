/*
 * Wraps one AppComponent so that its SoftwareUpdateServiceInjectorFactory can be supplied as a
 * plain Object.
 */
package app.di;

import javax.inject.Provider;

/** Hands the dispatching injector the {@link AppComponent.SoftwareUpdateServiceInjectorFactory}. */
public final class SoftwareUpdateServiceInjectorFactoryProvider implements Provider<Object> {
    private final AppComponent component;

    public SoftwareUpdateServiceInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call creates a new inner instance of the held component and passes null as its only
     * argument; nothing is cached.
     */
    @Override
    public Object get() {
        return component.new SoftwareUpdateServiceInjectorFactory(null);
    }
}
