/*
 * Wraps one AppComponent so that its AddProductFragmentInjectorFactory can be supplied as a plain
 * Object.
 */
package app.di;

import javax.inject.Provider;

/** Hands the dispatching injector the {@link AppComponent.AddProductFragmentInjectorFactory}. */
public final class AddProductFragmentInjectorFactoryProvider implements Provider<Object> {
    private final AppComponent component;

    public AddProductFragmentInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call creates a new inner instance of the held component and passes null as its only
     * argument.
     */
    @Override
    public Object get() {
        return component.new AddProductFragmentInjectorFactory(null);
    }
}
