/*
 * Wraps one AppComponent so that its EnablePairingModeFragmentInjectorFactory can be supplied as a
 * plain Object.
 */
package app.di;

import javax.inject.Provider;

/** Hands the dispatching injector the {@link AppComponent.EnablePairingModeFragmentInjectorFactory}. */
public final class EnablePairingModeFragmentInjectorFactoryProvider implements Provider<Object> {
    private final AppComponent component;

    public EnablePairingModeFragmentInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call creates a new inner instance of the held component and passes null as its only
     * argument; nothing is cached.
     */
    @Override
    public Object get() {
        return component.new EnablePairingModeFragmentInjectorFactory(null);
    }
}
