/*
 * A queued GATT write of a byte array to one characteristic. Both constructors copy the bytes, so
 * later changes to the caller's array do not alter what is written. Each execute sets that copy on
 * the characteristic again before starting the write. The second constructor adds a custom timeout
 * and extra statuses on which the queue retries, on top of its built-in ones.
 */
package ble.gatt.queue;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import common.callback.ResultCallback;
import common.logging.Logger;
import common.logging.LoggerFactory;

public class WriteOperation extends GattOperation {
    public final BluetoothGattCharacteristic characteristic;
    public final byte[] value;
    public final Logger log = LoggerFactory.getLogger(WriteOperation.class);

    public WriteOperation(BluetoothGattCharacteristic characteristic, byte[] value,
                   ResultCallback<Integer> resultCallback) {
        // An empty retry list means only the queue's fixed statuses cause a retry; priority stays
        // at the default 1.
        super(resultCallback, new ArrayList<>());
        this.characteristic = characteristic;
        this.value = Arrays.copyOf(value, value.length);
    }

    /**
     * @param aRetryList retry the operation if we get a status code that is in this list
     */
    public WriteOperation(BluetoothGattCharacteristic theCharacteristic,
                          byte[] bytes,
                          ResultCallback<Integer> writeCompleteCallback,
                          int theWriteTimeoutMs,
                          List<Integer> aRetryList) {
        // GattOperation stores this list by reference, so later changes to aRetryList change which
        // statuses are retried.
        super(writeCompleteCallback, aRetryList);
        characteristic = theCharacteristic;
        value = Arrays.copyOf(bytes,bytes.length);
        timeoutMs = theWriteTimeoutMs;
    }

    @Override
    public boolean execute(BluetoothGatt gatt) {
        executionCount++;
        // Re-applied on every attempt so a retry writes the same bytes as the first attempt.
        characteristic.setValue(value);
        boolean ret = false;
        if (gatt != null) {
            // A false return is reported by the queue as status 250, which triggers one more
            // attempt.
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
                "WriteOperation { UUID: %s, byteValue: %s, ExecutionCount: %d}",
                characteristic.getUuid(), Arrays.toString(value), executionCount);
    }

}
