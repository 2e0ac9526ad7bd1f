/*
 * A queued operation that turns change notifications for one characteristic on or off. It writes
 * the standard Client Characteristic Configuration descriptor and then toggles local notification
 * delivery. When asked to check the current state before enabling, it reads the cached descriptor
 * value; if that already equals the enable value, it reports success straight to its queue without
 * GATT traffic. Otherwise it writes the descriptor and calls setCharacteristicNotification only if
 * that write started.
 */
package ble.gatt.queue;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

import common.callback.ResultCallback;
import common.logging.Logger;
import common.logging.LoggerFactory;

public class NotificationOperation extends GattOperation {
    /**
     * Standard Bluetooth Client Characteristic Configuration descriptor UUID.
     */
    public static final UUID CLIENT_CONFIG_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothGattCharacteristic characteristic;
    public final boolean checkCurrentState;
    public final boolean enable;
    /**
     * Used only to report completion directly when the descriptor write is skipped.
     */
    public final OperationQueue queue;
    public final Logger log = LoggerFactory.getLogger(NotificationOperation.class);

    public NotificationOperation(OperationQueue aQueue, BluetoothGattCharacteristic thecharacteristic,
                          boolean shouldEnable,
                          boolean shouldCheckCurrentState,
                          ResultCallback<Integer> resultCallback) {
        // Priority 0 with GattOperation.compareTo means that, in a priority-ordered queue,
        // default-priority (1) operations are polled before this one.
        super(resultCallback, 0);
        characteristic = thecharacteristic;
        enable = shouldEnable;
        queue = aQueue;
        // Longer than the default 12 seconds, because this operation can need both a descriptor
        // write and a notification toggle.
        timeoutMs = 16 * 1000;
        checkCurrentState = shouldCheckCurrentState;
    }

    @Override
    public boolean execute(final BluetoothGatt gatt) {
        executionCount ++;
        // Only enable requests are checked; a disable request always writes the descriptor.
        if (checkCurrentState && enable) {
            boolean enabled = false;
            BluetoothGattDescriptor gattDescriptor =
                characteristic.getDescriptor(CLIENT_CONFIG_UUID);

            // A missing descriptor leaves enabled false, so execution falls through to the write
            // path, which then returns false for the same missing descriptor.
            if (gattDescriptor == null) {
                log.error("%s Unable to check notification state ," +
                    " descriptor not found {characteristic: %s}",
                    NotificationOperation.class.getSimpleName(),
                    characteristic);
            } else {
                // Compares the locally cached descriptor bytes, not a fresh read from the device.
                enabled = Arrays.equals(gattDescriptor.getValue(),
                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }

            if (enabled) {
                log.verbose("%s found notifications already enabled for %s",
                    NotificationOperation.class.getSimpleName(), characteristic.getUuid());
                // report success without writing the descriptor again
                queue.operationComplete(0);
                // True keeps the queue from reporting a failed start; completion has already been
                // delivered by the operationComplete(0) call above.
                return true;
            }

        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
        if (descriptor == null  || gatt == null) {
            log.error("%s Unable to write descriptor (%s) to gatt (%s)",
                    NotificationOperation.class.getSimpleName(), descriptor, gatt);
            return false;
        }
        log.verbose("%s writing descriptor %s value: %s", NotificationOperation.class.getSimpleName(),
                descriptor.getUuid(), Arrays.toString(descriptor.getValue()));
        // Sets the value only locally; it reaches the device through writeDescriptor below.
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        if (! gatt.writeDescriptor(descriptor)) {
            log.error("%s Unable to start writing descriptor %s",
                    NotificationOperation.class.getSimpleName(), descriptor.getUuid());
            return false;
        }

        log.verbose("%s setting notification state for %s to %b",
                NotificationOperation.class.getSimpleName(),
                characteristic.getUuid(), enable);
        // Reached only after the descriptor write has started, so a false here is reported as a
        // failed start while that write is still under way.
        if (!gatt.setCharacteristicNotification(characteristic, enable)) {
            log.error("%s Unable to start characteristic notification %s to %b ",
                    NotificationOperation.class.getSimpleName(),
                    characteristic.getUuid(), enable);
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT,
                "NotificationOperation { UUID: %s, ExecutionCount: %d}",
                characteristic.getUuid(), executionCount);
    }

}
