/*
 * Wraps one AppComponent so that its AddProductRenameFragmentInjectorFactory can be supplied as a
 * plain Object.
 */
package app.di;

import javax.inject.Provider;

/** Hands the dispatching injector the {@link AppComponent.AddProductRenameFragmentInjectorFactory}. */
public final class AddProductRenameFragmentInjectorFactoryProvider implements Provider<Object> {
    private final AppComponent component;

    public AddProductRenameFragmentInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call creates a new inner instance of the held component and passes null as its only
     * argument; nothing is cached.
     */
    @Override
    public Object get() {
        return component.new AddProductRenameFragmentInjectorFactory(null);
    }
}
