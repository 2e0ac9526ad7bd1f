/*
 * Supplies a new PairingViewModel on each get(), constructed with the device manager read from the
 * stored provider at that moment.
 */
package app.headphones.core.flows.dashboard.pairing;

import app.device.DeviceManager;

import javax.inject.Provider;

public final class PairingViewModelFactory implements Provider<PairingViewModel> {
    public final Provider<DeviceManager> deviceManagerProvider;

    public PairingViewModelFactory(Provider<DeviceManager> deviceManagerProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
    }

    @Override
    public PairingViewModel get() {
        return new PairingViewModel(this.deviceManagerProvider.get());
    }
}
