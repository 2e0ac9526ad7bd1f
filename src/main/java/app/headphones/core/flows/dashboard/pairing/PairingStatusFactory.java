/*
 * Creates a new PairingStatus on each get(), passing it the bonded device filter fetched from the
 * single stored provider at call time.
 */
package app.headphones.core.flows.dashboard.pairing;

import app.bluetooth.bonded.BondedDeviceFilter;

import javax.inject.Provider;

public final class PairingStatusFactory implements Provider<PairingStatus> {
    public final Provider<BondedDeviceFilter> bondedDeviceFilterProvider;

    public PairingStatusFactory(Provider<BondedDeviceFilter> bondedDeviceFilterProvider) {
        this.bondedDeviceFilterProvider = bondedDeviceFilterProvider;
    }

    @Override
    public PairingStatus get() {
        return new PairingStatus(this.bondedDeviceFilterProvider.get());
    }
}
