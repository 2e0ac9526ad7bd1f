/*
 * Supplies the system BluetoothManager: each get takes a context from its provider and casts that
 * context's BLUETOOTH_SERVICE. getSystemService returns null where the service is missing.
 */
package app.headphones.core.di.module;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import javax.inject.Provider;

public final class BluetoothManagerFactory implements Provider<BluetoothManager> {
    public final Provider<Context> contextProvider;

    public BluetoothManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BluetoothManager get() {
        return (BluetoothManager) this.contextProvider.get().getSystemService(Context.BLUETOOTH_SERVICE);
    }
}
