/*
 * Wraps one AppComponent so that its BluetoothClassicPairingFragmentInjectorFactory can be
 * supplied as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/** Hands the dispatching injector the {@link AppComponent.BluetoothClassicPairingFragmentInjectorFactory}. */
public final class BluetoothClassicPairingFragmentInjectorFactoryProvider implements Provider<Object> {
    private final AppComponent component;

    public BluetoothClassicPairingFragmentInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call creates a new inner instance of the held component and passes null as its only
     * argument; no instance is reused.
     */
    @Override
    public Object get() {
        return component.new BluetoothClassicPairingFragmentInjectorFactory(null);
    }
}
