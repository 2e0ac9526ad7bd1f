/*
 * Sends a factory-reset command by writing 1 to the FACTORY_RESET characteristic; on a successful
 * write it disconnects and then forces the device out of discovery. The feature reports itself
 * available only while the connection is up.
 */
package app.headset.feature;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.device.DeviceIdentifier;
import app.feature.FactoryResetApi;
import app.ble.gatt.BleCommunicator;
import bluetooth.implementation.BluetoothFeature;
import device.uuid.GattUuids;
import common.callback.ResultCallback;
import common.error.BleError;

import java.util.UUID;

/**
 * Component for factory resetting the headset.
 */
public class FactoryResetFeature extends BluetoothFeature implements FactoryResetApi {

    public FactoryResetFeature(
            DeviceIdentifier deviceIdentifier,
            BleCommunicator connection
    ) {
        // No characteristics are passed to super.
        super(deviceIdentifier, FactoryResetApi.class, connection, new UUID[0]);
    }

    @Override
    public void factoryReset() {
        connection.writeCharacteristicInt(
                GattUuids.FACTORY_RESET,
                1,
                BluetoothGattCharacteristic.FORMAT_UINT8,
                0,
                new PendingReadCallback(GattUuids.FACTORY_RESET)
        );
    }

    public boolean isAvailable(Class<?> type) {
        return connection.isConnected();
    }

    @Override
    public void notifyCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic,
                                          int status) {
        if (characteristic.getUuid().equals(GattUuids.FACTORY_RESET)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                log.debug("Factory reset successfully written");
                // forceDiscoveryLoss runs from the disconnect callback whatever error it reports.
                connection.disconnect(new ResultCallback<BleError>() {
                    @Override
                    public void onResult(BleError error) {
                        connection.forceDiscoveryLoss();
                    }
                });
            } else {
                // A failed write only logs; no disconnect follows and nothing is retried.
                log.warn("Failed to write factory reset");
            }
        }
    }
}
