/*
 * Fans Android GATT callbacks out to every BluetoothFeature the registry holds under this
 * callback's key. Each override first runs the superclass handling. It then looks up the feature
 * array again for that event, so features registered or removed later are seen on the next
 * callback. Null entries in the array are skipped, and a null array means nothing is notified.
 * Read and write completions log an error when no array exists; change, connection and MTU events
 * pass silently.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import bluetooth.implementation.BluetoothFeature;
import bluetooth.implementation.ImplementationRegistry;

public class BleDeviceGattCallback extends BleGattCallback {

    /**
     * Queried on every callback rather than cached, with key choosing which group of features
     * receives this device's events.
     */
    public final ImplementationRegistry manager;
    public final String key;

    public BleDeviceGattCallback(ImplementationRegistry aManager, String aKey) {
        super();
        manager = aManager;
        key = aKey;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Superclass handling runs before any feature sees the change.
        super.onCharacteristicChanged(gatt, characteristic);
        BluetoothFeature[] implementations = (BluetoothFeature[]) manager.getImplementationsForKey(key);
        if (implementations != null) {
            for (BluetoothFeature feature : implementations) {
                if (feature == null) continue;
                feature.notifyCharacteristicChanged(gatt, characteristic);
            }
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic,
                                     int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        BluetoothFeature[] implementations = (BluetoothFeature[]) manager.getImplementationsForKey(key);
        // A missing array is logged and the method returns before looping, whereas
        // onCharacteristicChanged skips a null array without logging.
        if (null == implementations ) {
            logger.error("BleDeviceGattCallback no implementations to notify of onCharacteristicRead");
            return;
        }
        for (BluetoothFeature feature : implementations) {
            if (feature == null) continue;
            feature.notifyCharacteristicRead(gatt, characteristic, status);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic bluetoothCharacteristic, int status) {
        super.onCharacteristicWrite(gatt, bluetoothCharacteristic, status);
        BluetoothFeature[] implementations = (BluetoothFeature[]) manager.getImplementationsForKey(key);
        if (null == implementations ) {
            logger.error("BleDeviceGattCallback no implementations to notify of onCharacteristicWrite");
            return;
        }
        for (BluetoothFeature feature : implementations) {
            if (feature == null) continue;
            feature.notifyCharacteristicWrite(gatt, bluetoothCharacteristic, status);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Features are told of the new state only after the superclass has handled it.
        super.onConnectionStateChange(gatt, status, newState);
        BluetoothFeature[] impls = (BluetoothFeature[]) manager.getImplementationsForKey(key);
        if (impls != null) {
            for (BluetoothFeature implementation : impls) {
                if (implementation == null) continue;
                implementation.notifyConnectionStateChanged(gatt, status, newState);
            }
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        // Tells the inherited communicator's transport that its pending operation finished,
        // passing the RSSI read's status; the RSSI value itself is not forwarded here.
        if (communicator != null) {
            communicator.transport.operationComplete(status);
        }
        BluetoothFeature[] impls = (BluetoothFeature[]) manager.getImplementationsForKey(key);
        if (impls != null) {
            for (BluetoothFeature implementation : impls) {
                if (implementation == null) continue;
            }
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);

        // MTU changes are only logged, once per non-null feature through that feature's own
        // logger.
        BluetoothFeature[] impls = (BluetoothFeature[]) manager.getImplementationsForKey(key);
        if (impls != null) {
            for (BluetoothFeature implementation : impls) {
                if (implementation == null) continue;
                implementation.log.verbose(
                    "MTU Changed: %d Status: %d", mtu, status);
            }
        }
    }
}
