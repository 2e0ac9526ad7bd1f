package app.di.factories;

import android.bluetooth.BluetoothAdapter;

import app.bluetooth.bonded.BondedDeviceFilter;

import javax.inject.Provider;

public final class BluetoothAdapterWrapperFactory implements Provider<BondedDeviceFilter> {
    public final Provider<BluetoothAdapter> adapterProvider;

    public BluetoothAdapterWrapperFactory(Provider<BluetoothAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    @Override
    public BondedDeviceFilter get() {
        return new BondedDeviceFilter(this.adapterProvider.get());
    }
}
