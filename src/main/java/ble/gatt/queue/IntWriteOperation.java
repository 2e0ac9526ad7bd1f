/*
 * A queued GATT write that encodes one integer into a characteristic and then asks the stack to
 * write it. The value, format type and offset are fixed at construction and applied on every
 * execute, so a retry writes the same number. The result callback goes through the
 * default-priority GattOperation constructor.
 */
package ble.gatt.queue;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Locale;

import common.callback.ResultCallback;
import common.logging.Logger;
import common.logging.LoggerFactory;

public class IntWriteOperation extends GattOperation {
    public final BluetoothGattCharacteristic characteristic;
    public final Logger log = LoggerFactory.getLogger(IntWriteOperation.class);
    public final int value;
    public final int formatType;
    public final int offset;

    public IntWriteOperation(BluetoothGattCharacteristic theCharacteristic,
                      int value, int formatType, int offset,
                      ResultCallback<Integer> setDeviceIdCallback) {
        super(setDeviceIdCallback);
        characteristic = theCharacteristic;
        this.value = value;
        this.formatType = formatType;
        this.offset = offset;
    }

    @Override
    public boolean execute(BluetoothGatt gatt) {
        // Counted first so the queue's retry limit sees this attempt even when gatt is null.
        executionCount++;
        characteristic.setValue(value, formatType, offset);
        boolean ret = false;
        // With no gatt the method returns false, which the queue reports as status 250.
        if (gatt != null) {
            ret = gatt.writeCharacteristic(characteristic);
            if (!ret) {
                log.error("Gatt write operation failed to start");
            }
        }
        return ret;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT,
                "IntWriteOperation { UUID: %s, intValue: %s, ExecutionCount: %d}",
                characteristic.getUuid(), value, executionCount);
    }

}
