/*
 * Wraps one AppComponent so that its HistoryFragmentInjectorFactory can be supplied as a plain
 * Object.
 */
package app.di;

import javax.inject.Provider;

/** Hands the dispatching injector the {@link AppComponent.HistoryFragmentInjectorFactory}. */
public final class HistoryFragmentInjectorFactoryProvider implements Provider<Object> {
    private final AppComponent component;

    public HistoryFragmentInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call creates a new inner instance of the held component and passes null as its only
     * argument.
     */
    @Override
    public Object get() {
        return component.new HistoryFragmentInjectorFactory(null);
    }
}
