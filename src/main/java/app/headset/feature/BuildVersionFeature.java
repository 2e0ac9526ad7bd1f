/*
 * Builds a numeric version string from manufacturer data in BLE scan records, keeps the firmware
 * revision characteristic's text as the host version, and lazily creates a FirmwareDriver for the
 * device. The constructor runs onScanRecord once; later scan records recompute the version and
 * fire a change only when it differs.
 */
package app.headset.feature;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanRecord;

import app.device.DeviceIdentifier;
import app.feature.VersionApi;
import app.ble.gatt.BleCommunicator;
import bluetooth.implementation.BluetoothFeature;
import app.bluetooth.discovery.RecordListener;
import app.device.driver.BaseDriver;
import app.device.driver.DeviceState;
import device.pairing.PxImplementationFactory;
import firmware.dfu.FirmwareDriver;
import device.uuid.GattUuids;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.UUID;

/**
 * The {@link BuildVersionFeature} exposes basic firmware information.
 */
public final class BuildVersionFeature extends BluetoothFeature implements VersionApi, RecordListener {

    /**
     * The raw build data collected from the headset manufacturer data.
     */
    public String buildVersion;

    /**
     * The {@link PxImplementationFactory} used by the {@link #helper}
     */
    public final PxImplementationFactory deviceInfo;

    /**
     * The product name reported by the device (Software Version)
     */
    public String productName;

    /**
     * The {@link BaseDriver}, created on first request.
     */
    public BaseDriver helper;

    public BuildVersionFeature(
            DeviceIdentifier deviceIdentifier,
            BleCommunicator connection,
            ScanRecord scanRecord,
            PxImplementationFactory deviceInfo
    ) {
        super(
                deviceIdentifier,
                VersionApi.class,
                connection,
                new UUID[]{GattUuids.FIRMWARE_REVISION}
        );
        this.deviceInfo = deviceInfo;
        // Runs after deviceInfo is set; buildVersion is still null here, and getVersion turns that
        // into "" for the comparison.
        onScanRecord(scanRecord);
    }

    @Override
    public void notifyCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
        if (characteristic.getUuid().equals(GattUuids.FIRMWARE_REVISION)
                && status == BluetoothGatt.GATT_SUCCESS) {
            try {
                // The bytes pass through trimTrailingZeros before UTF-8 decoding; no change event
                // fires for productName.
                productName = new String(trimTrailingZeros(characteristic.getValue()), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                log.error(e.getMessage());
                // Falls back to the characteristic's string value from offset 0.
                productName = characteristic.getStringValue(0);
            }
        }
        super.notifyCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void onScanRecord(ScanRecord scanRecord) {
        String oldValue = getVersion();

        byte[] manufacturerData = scanRecord.getManufacturerSpecificData(335);
        // Needs at least ten bytes, since bytes 8 and 9 are read.
        if (manufacturerData != null && manufacturerData.length > 9) {
            // A major byte of 0 is reported as 1.
            byte majorVersion = (manufacturerData[8] == 0) ? (byte) 1 : manufacturerData[8];
            // Both bytes are read unsigned, padded to three digits each, joined, and parsed to
            // drop leading zeros. Example: bytes 2 and 15 give "002015" and then "2015"; bytes 0
            // and 7 give "001007" and then "1007".
            buildVersion = String.valueOf(Integer.parseInt(String.format(Locale.getDefault(), "%03d%03d", majorVersion & 0xFF, manufacturerData[9] & 0xFF)));
        }
        else{
            // Missing or short data resets the version to empty, which also fires a change if a
            // version was set before.
            buildVersion = "";
        }

        if (!oldValue.equals(getVersion())) {
            changeSupport.firePropertyChange("buildVersion", oldValue, getVersion());
        }
    }

    @Override
    public String getHostVersion() {
        return productName == null ? "" : productName;
    }

    @Override
    public DeviceState getDriver() {
        // Created once device is set and then reused; until then getDriver returns null.
        if (helper == null && this.device != null) {
            helper = new FirmwareDriver(this.device, this.deviceInfo);
        }
        return helper;
    }

    @Override
    public String getVersion() {
        return buildVersion == null ? "" : buildVersion;
    }
}
