package ble.gatt.listener;

import android.bluetooth.BluetoothGatt;

/**
 * <p>
 * Interface listener implemented by any object that intends to listen to the rssi
 * of the remote device
 */
public interface RemoteRssiListener {

    /**
     * called after a get rssi operation has completed
     *
     * @param gatt BluetoothGatt instance
     * @param rssi current rssi value of the remote device
     */
    void notifyRemoteRssi(BluetoothGatt gatt, int rssi);
}
