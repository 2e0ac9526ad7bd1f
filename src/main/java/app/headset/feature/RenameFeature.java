/*
 * Renames the headset by writing a UTF-8 name to the DEVICE_NAME characteristic through the
 * connection's transport queue. rename checks the name first and reports each outcome to the
 * caller through RenameCallback, which turns a GATT status into a null error on success or a
 * BleError carrying the status.
 */
package app.headset.feature;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.device.DeviceIdentifier;
import app.feature.DeviceRename;
import app.ble.gatt.BleCommunicator;
import ble.gatt.queue.WriteOperation;
import bluetooth.implementation.BluetoothFeature;
import device.uuid.GattUuids;
import common.callback.ResultCallback;
import common.error.BleError;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.UUID;

public class RenameFeature extends BluetoothFeature implements DeviceRename {

    public RenameFeature(
            DeviceIdentifier deviceIdentifier,
            BleCommunicator connection
    ) {
        super(
                deviceIdentifier,
                DeviceRename.class,
                connection,
                new UUID[]{GattUuids.DEVICE_NAME}
        );
    }

    @Override
    public void rename(String newName, ResultCallback<BleError> callback) {
        if (!isValidName(newName)) {
            log.error("PXRenameImplementation Proposed name of %s passed to rename implementation was not valid", newName);
            // Reported at once on the calling thread with GATT_INVALID_ATTRIBUTE_LENGTH, and
            // nothing is written.
            new RenameCallback(callback).onResult(BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH);
        } else {
            UUID uuid = GattUuids.DEVICE_NAME;
            RenameCallback renameCallback = new RenameCallback(callback);
            BluetoothGattCharacteristic characteristic = this.connection.getCharacteristic(uuid);
            if (characteristic == null) {
                this.connection.logger.error("Gatt write error characteristic (%s) could not be found", uuid.toString());
                // A missing characteristic is also reported at once, with status 135.
                renameCallback.onResult(135);
            } else {
                // The bytes use the same UTF-8 encoding that isValidName measured.
                this.connection.transport.enqueue(
                        new WriteOperation(characteristic, newName.getBytes(Charset.forName("UTF-8")), renameCallback));
            }
        }
    }

    @Override
    public boolean isValidName(String proposedName) {
        // Example: 28 ASCII characters pass; ten characters of three UTF-8 bytes each make 30
        // bytes and fail; "" fails.
        boolean valid = !proposedName.isEmpty();

        try {
            if ((proposedName.getBytes("UTF-8").length > 28)) valid = false;
        } catch (UnsupportedEncodingException ex) {
            log.error("PXRenameImplementation Exception when getting UTF-8 bytes from proposed new name: %s", proposedName);
            valid = false;
        }

        return valid;
    }

    public boolean isAvailable(Class<?> type) {
        return this.connection.isConnected();
    }

    /**
     * Custom callback implementation which will call the original callback with a null
     * error if the write is successful and with the proper error if the write is a failure.
     */
    public static class RenameCallback extends ResultCallback {
        public RenameCallback(ResultCallback<BleError> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(Object bleStatus) {
            // The status arrives as an Integer.
            Integer status = ((Integer) bleStatus).intValue();
            // With a null callback the result is dropped.
            if (this.callback != null) {
                BleError error;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    error = new BleError("Rename", status, null);
                } else error = null;
                this.callback.onResult(error);
            }
        }

        public final ResultCallback<BleError> callback;
    }
}
