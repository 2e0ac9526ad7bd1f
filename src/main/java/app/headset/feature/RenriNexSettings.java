/*
 * Mirrors three headset settings stored in GATT characteristics: wear sensor on/off, a sensitivity
 * level and autoplay on/off. Each setter updates its field, fires a property change, then writes
 * the value as one unsigned byte at offset 0, passing a PendingReadCallback for the same UUID.
 * Read notifications decode the first byte of a matching characteristic into its field and fire a
 * change. Write notifications log success and, on failure, reset the field from the
 * characteristic's byte. Fields stay null until the first read or set.
 */
package app.headset.feature;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.device.DeviceIdentifier;
import app.feature.SensorSettingsApi;
import app.ble.gatt.BleCommunicator;
import bluetooth.implementation.BluetoothFeature;

import static device.uuid.GattUuids.AUTOPLAY_UUID;
import static device.uuid.GattUuids.SENSITIVITY_UUID;
import static device.uuid.GattUuids.WEAR_SENSOR_UUID;

import java.util.UUID;

public class RenriNexSettings extends BluetoothFeature implements SensorSettingsApi {

    /**
     * Null means the value has not been read or set yet; the getters map null to false or 0.
     * autoplayEnabled has no setter here and changes only from notifications.
     */
    public Boolean renriNexEnabled;
    public Integer sensitivity;
    public Boolean autoplayEnabled;

    public RenriNexSettings(DeviceIdentifier deviceIdentifier, BleCommunicator connection) {
        // These are the same three UUIDs that the read and write handlers below match on.
        super(deviceIdentifier, SensorSettingsApi.class, connection, new UUID[] {
                WEAR_SENSOR_UUID, SENSITIVITY_UUID, AUTOPLAY_UUID });
    }

    @Override
    public int getSensitivityLevelCount() {
        // Fixed count, not read from the device.
        return 3;
    }

    @Override
    public boolean isRenriNexEnabled() {
        // Comparing through Boolean.TRUE avoids unboxing null, so an unread state reports false.
        return Boolean.TRUE.equals(renriNexEnabled);
    }

    @Override
    public void setRenriNexEnabled(boolean enabled) {
        // The field and listeners change before the write is sent, so observers see the new value
        // at once; a failed write later resets it from the characteristic's byte.
        final Boolean previousValue = renriNexEnabled;
        renriNexEnabled = enabled;
        changeSupport.firePropertyChange("renriNexEnabled", previousValue, renriNexEnabled);

        // For example, enabled true writes the byte 1 and false writes 0.
        connection.writeCharacteristicInt(WEAR_SENSOR_UUID, enabled ? 1 : 0,
                BluetoothGattCharacteristic.FORMAT_UINT8, 0,
                new PendingReadCallback(WEAR_SENSOR_UUID));
    }

    @Override
    public int getSensitivity() {
        return sensitivity != null ? sensitivity : 0;
    }

    @Override
    public void setSensitivity(int sensitivity) {
        final Integer previousValue = this.sensitivity;
        this.sensitivity = sensitivity;
        changeSupport.firePropertyChange("sensitivity", previousValue, this.sensitivity);

        // The int goes out as one unsigned byte with no range check in this method.
        connection.writeCharacteristicInt(SENSITIVITY_UUID, this.sensitivity,
                BluetoothGattCharacteristic.FORMAT_UINT8, 0,
                new PendingReadCallback(SENSITIVITY_UUID));
    }

    @Override
    public void notifyCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        // A byte of exactly 1 becomes true; 0 or any other value such as 2 becomes false.
        if (characteristic.getUuid().equals(WEAR_SENSOR_UUID)) {
            int value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            final Boolean previousValue = renriNexEnabled;
            renriNexEnabled = (value == 1);
            changeSupport.firePropertyChange("renriNexEnabled", previousValue, renriNexEnabled);
        } else if (characteristic.getUuid().equals(SENSITIVITY_UUID)) {
            int value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            final Integer previousValue = sensitivity;
            // The raw byte is stored unchanged, so a device value of 2 gives getSensitivity() 2.
            sensitivity = value;
            changeSupport.firePropertyChange("sensitivity", previousValue, sensitivity);
        } else if (characteristic.getUuid().equals(AUTOPLAY_UUID)) {
            int value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            final Boolean previousValue = autoplayEnabled;
            autoplayEnabled = (value == 1);
            changeSupport.firePropertyChange("autoplayEnabled", previousValue, autoplayEnabled);
        }
        // The base class handling runs only after the field and listeners have been updated.
        super.notifyCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void notifyCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {


        if (characteristic.getUuid().equals(WEAR_SENSOR_UUID)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                log.info("Wear sensor status successfully set to %s", renriNexEnabled);
            } else {
                // A failed write does not keep the requested value: the field is reset from the
                // byte the characteristic object currently holds, and listeners get that change.
                log.error("Failed to set wear sensor status");
                final Boolean previousValue = renriNexEnabled;
                int value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                renriNexEnabled = value == 1;
                changeSupport.firePropertyChange("renriNexEnabled", previousValue, renriNexEnabled);
            }
        } else if (characteristic.getUuid().equals(SENSITIVITY_UUID)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                log.info("Sensitivity status successfully set to %s", sensitivity);
            } else {
                log.error("Failed to set the Sensitivity");
                final Integer previousValue = sensitivity;
                int value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                sensitivity = value;
                changeSupport.firePropertyChange("sensitivity", previousValue, sensitivity);
            }
        } else if (characteristic.getUuid().equals(AUTOPLAY_UUID)) {
            // Autoplay writes start outside this class, but their results are logged and reset
            // here just like the others.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                log.info("Autoplay status successfully set to %s", autoplayEnabled);
            } else {
                log.error("Failed to set the Autoplay status");
                final Boolean previousValue = autoplayEnabled;
                int value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                autoplayEnabled = value == 1;
                changeSupport.firePropertyChange("autoplayEnabled", previousValue, autoplayEnabled);
            }
        }
    }
}
