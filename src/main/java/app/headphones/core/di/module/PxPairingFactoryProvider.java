/*
 * Each get builds a new PxPairingFactory from fresh values of its four providers. The three
 * numbers are fixed here rather than injected, so changing the pairing window means editing this
 * call.
 */
package app.headphones.core.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import app.bluetooth.bonded.BondedDeviceFilter;

import device.pairing.PxPairingFactory;

import javax.inject.Provider;

/**
 * The legacy PX headphones' implementation factory with its pairing window: products nearer than -70 dBm at first,
 * the threshold lowered by 10 dBm every 10 s down to -90 dBm.
 */
public final class PxPairingFactoryProvider implements Provider<PxPairingFactory> {
    public final Provider<Context> contextProvider;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<BondedDeviceFilter> bondedDeviceFilterProvider;
    public final Provider<Handler> handlerProvider;

    public PxPairingFactoryProvider(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider,
            Provider<BondedDeviceFilter> bondedDeviceFilterProvider, Provider<Handler> handlerProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.bondedDeviceFilterProvider = bondedDeviceFilterProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public PxPairingFactory get() {
        // Argument order differs from the fields: the floor of -90 comes first, then the starting
        // -70, then the step of 10, and preferences come last. With these numbers the threshold
        // takes three values: -70, -80 and -90.
        return new PxPairingFactory(this.contextProvider.get(), -90, -70, 10, this.bondedDeviceFilterProvider.get(),
                this.handlerProvider.get(), this.preferencesProvider.get());
    }
}
