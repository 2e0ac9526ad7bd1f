/*
 * Tracks battery level and charging state from two GATT characteristics, updated by reads and
 * notifications through the same two update methods. Battery readings go into a window of the last
 * five values, and the reported level is their integer average rather than the latest reading.
 */
package app.headset.feature;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.device.DeviceIdentifier;
import app.feature.BatteryStatus;
import app.ble.gatt.BleCommunicator;
import bluetooth.implementation.BluetoothFeature;
import device.uuid.GattUuids;

import java.util.ArrayList;
import java.util.UUID;

public class BatteryFeature extends BluetoothFeature implements BatteryStatus {

    /**
     * Latest raw reading; batteryLevel() returns the average instead.
     */
    public int batteryLevel;
    public boolean charging;

    /**
     * Holds at most five readings, oldest first.
     */
    public final ArrayList<Integer> recentLevels = new ArrayList<>();

    public BatteryFeature(
            DeviceIdentifier deviceIdentifier,
            BleCommunicator connection
    ) {
        super(
                deviceIdentifier,
                BatteryStatus.class,
                connection,
                new UUID[]{GattUuids.BATTERY_LEVEL, GattUuids.CHARGING_STATE},
                new UUID[]{GattUuids.BATTERY_LEVEL, GattUuids.CHARGING_STATE}
        );
    }

    @Override
    public int batteryLevel() {
        // always work out the average of the recent battery levels and report that as the current battery level
        int sum = 0;
        // Sums a copy of the list. Example: readings 80, 81 and 78 give 239 / 3 = 79 after integer
        // division; an empty list gives 0.
        ArrayList<Integer> copyRecentLevels = new ArrayList<>(recentLevels);
        for(Integer value : copyRecentLevels) {
            sum += value;
        }
        return (recentLevels.size() == 0) ? 0 : sum / recentLevels.size();
    }

    @Override
    public boolean isCharging() {
        return charging;
    }

    @Override
    public void notifyCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (characteristic.getUuid().equals(GattUuids.BATTERY_LEVEL)) {
                updateBatteryLevel(characteristic);

            } else if (characteristic.getUuid().equals(GattUuids.CHARGING_STATE)) {
                updateCharging(characteristic);
            }
        }
        // Passed on to super whatever the status.
        super.notifyCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void notifyCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
        if (characteristic.getUuid().equals(GattUuids.BATTERY_LEVEL)) {
            updateBatteryLevel(characteristic);
        } else if (characteristic.getUuid().equals(GattUuids.CHARGING_STATE)) {
            updateCharging(characteristic);
        }
    }

    public final void updateBatteryLevel(BluetoothGattCharacteristic characteristic) {
        int oldValue = batteryLevel;
        batteryLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);

        // Drops the oldest once five are held, so the sixth reading pushes out the first.
        if (recentLevels.size() == 5) {
            recentLevels.remove(0);
        }
        recentLevels.add(batteryLevel);

        int latestBatteryLevel = batteryLevel();

        changeSupport.firePropertyChange("batteryLevel", oldValue, latestBatteryLevel);
    }

    public final void updateCharging(BluetoothGattCharacteristic characteristic) {
        boolean oldValue = charging;
        int data = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        // Byte values 1 and 2 both count as charging; 0 and any other value count as not charging.
        charging = (data == 1 || data == 2);
        changeSupport.firePropertyChange(
                "charging",
                oldValue,
                charging
        );
    }

 }
