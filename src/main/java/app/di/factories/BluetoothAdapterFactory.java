package app.di.factories;

import android.bluetooth.BluetoothAdapter;

import javax.inject.Provider;

public final class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {

    public static final class BluetoothAdapterHolder {
        public static final BluetoothAdapterFactory INSTANCE = new BluetoothAdapterFactory();
    }

    @Override
    public BluetoothAdapter get() {
        return BluetoothAdapter.getDefaultAdapter();
    }
}
