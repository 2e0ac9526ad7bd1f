/*
 * Exposes a string property whose default is the label given at construction and whose value is
 * the serial number read from the SERIAL_NUMBER characteristic. Only successful reads of that
 * characteristic set the text.
 */
package app.headset.feature;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.device.DeviceIdentifier;
import app.feature.StringPropertyApi;
import app.ble.gatt.BleCommunicator;
import bluetooth.implementation.BluetoothFeature;
import device.uuid.GattUuids;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class TextFeature extends BluetoothFeature implements StringPropertyApi {

    public final String label;

    /**
     * Null until a successful serial number read; no change event fires when it is set.
     */
    public String text;

    public TextFeature(
            DeviceIdentifier deviceIdentifier,
            BleCommunicator connection,
            String label
    ) {
        // DEVICE_NAME is listed too, but reads of it leave text unchanged.
        super(
                deviceIdentifier,
                StringPropertyApi.class,
                connection,
                new UUID[]{GattUuids.SERIAL_NUMBER, GattUuids.DEVICE_NAME}
        );

        this.label = label;
    }

    @Override
    public String getDefaultValue() {
        return label;
    }

    @Override
    public String getValue() {
        return text;
    }

    @Override
    public void notifyCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
        if (characteristic.getUuid().equals(GattUuids.SERIAL_NUMBER) && status == BluetoothGatt.GATT_SUCCESS) {

            // Trim null terminator bytes
            text = new String(characteristic.getValue(), StandardCharsets.UTF_8).replace("\0", "");
        }
        // Every read, matching or not, goes on to super.
        super.notifyCharacteristicRead(gatt, characteristic, status);
    }
}
