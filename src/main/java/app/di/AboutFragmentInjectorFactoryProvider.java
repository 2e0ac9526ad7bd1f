/*
 * A Provider whose get builds a new AppComponent.AboutFragmentInjectorFactory from the given
 * component on every call, passing null to its constructor.
 */
package app.di;

import javax.inject.Provider;

/** Hands the dispatching injector the {@link AppComponent.AboutFragmentInjectorFactory}. */
public final class AboutFragmentInjectorFactoryProvider implements Provider<Object> {
    private final AppComponent component;

    public AboutFragmentInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AboutFragmentInjectorFactory(null);
    }
}
