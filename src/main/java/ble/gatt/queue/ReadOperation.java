/*
 * A queued GATT read of one characteristic: execute counts the attempt and asks the stack to start
 * the read. The queue receives the outcome later through its completion path. Priority and timeout
 * are the GattOperation defaults, 1 and 12 seconds.
 */
package ble.gatt.queue;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Locale;

import common.callback.ResultCallback;
import common.logging.Logger;
import common.logging.LoggerFactory;

public class ReadOperation extends GattOperation {
    public final BluetoothGattCharacteristic characteristic;
    public final Logger log = LoggerFactory.getLogger(ReadOperation.class);

    public ReadOperation(BluetoothGattCharacteristic theCharacteristic,
                  ResultCallback<Integer> resultCallback) {
        super(resultCallback);
        characteristic = theCharacteristic;
    }

    @Override
    public boolean execute(BluetoothGatt gatt) {
        executionCount ++;
        log.verbose("Reading characteristic %s", characteristic.getUuid());
        boolean ret = false;
        // A null gatt yields false without any read attempt, which the queue reports as status
        // 250.
        if (gatt != null) {
            ret = gatt.readCharacteristic(characteristic);
            if (!ret) {
                log.error("Gatt read operation failed to start");
            }
        }
        return ret;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT,
                "ReadOperation { UUID: %s, executionCount: %d}",
                characteristic.getUuid(), executionCount);
    }
}
