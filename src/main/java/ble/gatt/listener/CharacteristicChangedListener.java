package ble.gatt.listener;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * <p>
 * interface listener implemented by implementations if they are interested in
 * characteristic changed notifications
 */
public interface CharacteristicChangedListener {
    /**
     * notify the implementation that a change notification for the given characteristic
     * has been received
     *
     * @param gatt           gatt instance
     * @param characteristic the changed characteristic
     */
    void notifyCharacteristicChanged(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic);

}
