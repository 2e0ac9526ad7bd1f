/*
 * Supplies the device name and a model id taken from BLE scan records and from the DEVICE_NAME
 * characteristic. The constructor reads the advertised name and the first manufacturer-data byte;
 * later scan records and successful reads, writes or notifications of DEVICE_NAME replace the name
 * and fire a "name" change. Version, product code and availability are constants.
 */
package app.headset.feature;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanRecord;

import app.device.DeviceIdentifier;
import app.ble.gatt.BleCommunicator;
import app.feature.DeviceInfo;
import bluetooth.implementation.BluetoothFeature;
import app.bluetooth.discovery.RecordListener;
import device.uuid.GattUuids;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

public class DeviceInfoFeature extends BluetoothFeature implements DeviceInfo, RecordListener {

    /**
     * Starts as "" and is only given non-null values, so updateName can call equals on it.
     */
    public String name = "";

    /**
     * Stays null when the scan record has no manufacturer data, and getModelName then returns
     * null.
     */
    public String manufacturerId;

    public DeviceInfoFeature(
            DeviceIdentifier deviceIdentifier,
            BleCommunicator connection,
            ScanRecord scanRecord
    ) {
        // No characteristics are passed to super.
        super(deviceIdentifier, DeviceInfo.class, connection, new UUID[0]);
        if (scanRecord.getDeviceName() != null) {
            name = scanRecord.getDeviceName().trim();
        }

        byte[] manufacturerData = scanRecord.getManufacturerSpecificData(335);
        if (manufacturerData != null) {
            // The first byte as a signed decimal string: 6 gives "6", while a byte of 0xC8 gives
            // "-56".
            manufacturerId = String.valueOf(manufacturerData[0]);

            if (manufacturerData.length > 7) {
                byte[] bytes_serial_number = Arrays.copyOfRange(manufacturerData, 4, 8);
                BigInteger big= new BigInteger(1, bytes_serial_number);
                String serialNumber = String.format(Locale.getDefault(), "%07d", big);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    // the chip type of the advert (6: CSR) is the model name of these products (DeviceImage.Px6Image)
    @Override
    public String getModelName() {
        return manufacturerId;
    }

    public String getVersion() {
        return "1";
    }

    // legacy adverts carry no product (FP) code
    @Override
    public String getProductCode() {
        return "";
    }

    public boolean isAvailable(Class<?> type) {
        // Reports the feature available for any requested type.
        return true;
    }

    @Override
    public void notifyCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
        if (characteristic.getUuid().equals(GattUuids.DEVICE_NAME)) {
            updateName(characteristic);
        }
    }

    @Override
    public void notifyCharacteristicRead(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic,
            int status) {
        if (characteristic.getUuid().equals(GattUuids.DEVICE_NAME)
                && status == BluetoothGatt.GATT_SUCCESS) {
            // Failed reads leave the name unchanged.
            updateName(characteristic);
        }
    }

    @Override
    public void notifyCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic,
                                          int status) {
        if (characteristic.getUuid().equals(GattUuids.DEVICE_NAME)
                && status == BluetoothGatt.GATT_SUCCESS) {
            // A successful write refreshes the name from the characteristic, as a read would.
            updateName(characteristic);
        }
    }

    public final void updateName(BluetoothGattCharacteristic characteristic) {
        // Every NUL character is removed, not only trailing ones; a value of "Pods\0\0" becomes
        // "Pods".
        String oldValue = name;
        // Trim null terminator bytes
        name = characteristic.getStringValue(0).replace("\0", "");

        // The log line and event come only when the cleaned name differs.
        if (!oldValue.equals(name)) {
            log.debug(
                    "Device name from characteristic changed from: %s to: %s",
                    oldValue,
                    name
            );
            changeSupport.firePropertyChange("name", oldValue, name);
        }
    }

    @Override
    public void onScanRecord(ScanRecord scanRecord) {
        if (scanRecord.getDeviceName() != null) {
            String oldValue = name;
            name = scanRecord.getDeviceName().trim();

            // Unlike updateName, this fires without comparing names, and trims whitespace rather
            // than NULs.
            changeSupport.firePropertyChange("name", oldValue, name);
        }
    }
}
