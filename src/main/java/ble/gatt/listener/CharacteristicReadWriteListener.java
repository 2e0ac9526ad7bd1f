package ble.gatt.listener;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * <p>
 * Interface listener implemented by implementations if they are interested in characteristic
 * read/write notifications
 */
public interface CharacteristicReadWriteListener {
    /**
     * notify the implementation that a characteristic read operation has completed
     *
     * @param gatt           BluetoothGatt instance
     * @param characteristic the characteristic that was read
     * @param status         status code for the read
     */
    void notifyCharacteristicRead(BluetoothGatt gatt,
                                  BluetoothGattCharacteristic characteristic,
                                  int status);

    /**
     * notify the implementation that a characteristic write operation has completed
     *
     * @param gatt           BluetoothGatt instance
     * @param characteristic the characteristic that was written
     * @param status         status code for the write
     */
    void notifyCharacteristicWrite(BluetoothGatt gatt,
                                   BluetoothGattCharacteristic characteristic,
                                   int status);
}
