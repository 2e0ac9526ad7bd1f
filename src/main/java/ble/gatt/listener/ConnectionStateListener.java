package ble.gatt.listener;

import android.bluetooth.BluetoothGatt;

/**
 * <p>
 * interface listener implemented by anything that is interested in monitoring
 * the underlying gatt state changes
 */
public interface ConnectionStateListener {

    /**
     * called when the gatt connection state changes
     *
     * @param gatt                   BluetoothGatt instance
     * @param status                 status of the gatt operation
     * @param newState               the new state of the connection
     */
    void notifyConnectionStateChanged(BluetoothGatt gatt, int status, int newState);
}
