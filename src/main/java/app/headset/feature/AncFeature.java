/*
 * Mirrors a headset's noise-cancelling and passthrough settings, held as four GATT
 * characteristics, in boxed fields that listeners follow through changeSupport events. Each setter
 * stores its value and fires an event first, then writes the characteristic. A write callback
 * status of 250 is turned into a failed-write event, and notifyCharacteristicWrite then takes the
 * value back from the characteristic. Reads, notifications and write results all feed the same
 * fields, and each profile change also refreshes the default passthrough level. With a Handler,
 * profile writes are delayed and coalesced, and profileWriteInProgress makes
 * notifyCharacteristicChanged skip profile notifications until the delayed write runs.
 */
package app.headset.feature;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import app.device.DeviceIdentifier;
import app.feature.PassthroughApi;
import app.ble.gatt.BleCommunicator;
import bluetooth.implementation.BluetoothFeature;
import device.uuid.GattUuids;
import common.callback.ResultCallback;

import java.util.UUID;

public class AncFeature extends BluetoothFeature implements app.feature.AncFeature, PassthroughApi {

    /**
     * Null until a read, notification or setter gives it a value; isAncEnabled unboxes it, so it
     * needs a value before that call.
     */
    public Boolean ancEnabled;

    /**
     * setAncLevel and profile notifications accept only 2 to 4, but reads and failed writes store
     * whatever byte the characteristic holds.
     */
    public Integer activeProfile;

    /**
     * Only ever assigned by updateDefaultPassthroughLevel from the active profile, never read from
     * the device directly.
     */
    public Integer defaultPassthroughLevel;

    /**
     * Set by the setter, reads and failed writes; notifyCharacteristicChanged has no branch for
     * this characteristic.
     */
    public Boolean passthroughEnabled;

    public Integer passthroughLevel;

    public AncFeature(
            DeviceIdentifier deviceIdentifier,
            BleCommunicator connection,
            Handler handler
    ) {
        // The first array lists all four characteristics; the second leaves out
        // PASSTHROUGH_ENABLED.
        super(
                deviceIdentifier,
                app.feature.AncFeature.class,
                connection,
                new UUID[]{
                        GattUuids.ANC_ENABLED,
                        GattUuids.ANC_PROFILE,
                        GattUuids.PASSTHROUGH_ENABLED,
                        GattUuids.PASSTHROUGH_LEVEL
                },
                new UUID[]{
                        GattUuids.ANC_ENABLED,
                        GattUuids.ANC_PROFILE,
                        GattUuids.PASSTHROUGH_LEVEL
                }
        );

        // May be null; setAncLevel and notifyCharacteristicChanged then write and fire directly
        // instead of going through its queue.
        this.handler = handler;
    }

    @Override
    public int[] getSupportedLevels() {
        // The same 2 to 4 range that setAncLevel accepts and updateDefaultPassthroughLevel maps.
        return new int[] { 2, 3, 4 };
    }

    public boolean isPassthroughSupported() {
        return true;
    }

    @Override
    public boolean isAncEnabled() {
        return ancEnabled;
    }

    public int getDefaultPassthroughLevel() {
        return defaultPassthroughLevel;
    }

    @Override
    public int getProfile() {
        return activeProfile;
    }

    @Override
    public int getPassthroughLevel() {
        return passthroughLevel;
    }

    @Override
    public boolean isPassthroughEnabled() {
        return passthroughEnabled;
    }

    @Override
    public boolean getPassthroughEnabled() {
        return isPassthroughEnabled();
    }

    // passthrough levels start at 0 (the default level of profile 4)
    @Override
    public int getMinLevel() {
        return 0;
    }

    @Override
    public void setAncEnabled(boolean enabled) {
        // Listeners see the new value before the write completes; if the write is reported as
        // failed, notifyCharacteristicWrite replaces it with the value the characteristic holds.
        Boolean oldValue = ancEnabled;
        ancEnabled = enabled;
        changeSupport.firePropertyChange("ancEnabled", oldValue, ancEnabled);

        connection.writeCharacteristicInt(
                GattUuids.ANC_ENABLED,
                enabled ? 1 : 0,
                BluetoothGattCharacteristic.FORMAT_UINT8,
                0,
                new ResultCallback() {
                    @Override
                    public void onResult(Object user) {
                        // The connection passes the write status as an Integer.
                        int btStatus = (Integer) user;

                        // status 250 is reported as a failed write
                        if (btStatus == 250) {

                            // Only status 250 is acted on; any other status leaves the field as
                            // the setter set it.
                            BluetoothGattCharacteristic unlockCharacteristic =
                                    connection.getCharacteristic(GattUuids.ANC_ENABLED);
                            // A null gatt is accepted because notifyCharacteristicWrite never uses
                            // it; GATT_FAILURE sends the call down the restore branch.
                            notifyCharacteristicWrite(
                                    null,
                                    unlockCharacteristic,
                                    BluetoothGatt.GATT_FAILURE
                            );
                        }
                    }
                }
        );
    }

    @Override
    public void setAncLevel(final int profile) {
        // Don't attempt to change profile if it is invalid
        if (profile < 2 ||
                profile > 4) {
            // Out-of-range ids such as 1 or 5 return with no event and no write.
            return;
        }

        Integer oldValue = activeProfile;
        activeProfile = profile;
        // The event fires now even when the write below is delayed.
        changeSupport.firePropertyChange("activeANCProfile", oldValue, activeProfile);

        if (this.handler == null) {
            connection.writeCharacteristicInt(
                    GattUuids.ANC_PROFILE,
                    profile,
                    BluetoothGattCharacteristic.FORMAT_UINT8,
                    0,
                    new AncRetryCallback(this)
            );
            // Without a handler the write and the default-level update happen on every call.
            updateDefaultPassthroughLevel(activeProfile);
        } else {
            // Makes notifyCharacteristicChanged ignore ANC_PROFILE notifications until the delayed
            // write has been issued.
            profileWriteInProgress = true;

            // A null token clears every pending runnable and message on this handler, which drops
            // an earlier profile write still waiting and also any profile event posted by
            // notifyCharacteristicChanged. Example: setAncLevel(2) and then setAncLevel(3) 200 ms
            // later writes only 3, 500 ms after the second call.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            connection.writeCharacteristicInt(
                                    GattUuids.ANC_PROFILE,
                                    profile,
                                    BluetoothGattCharacteristic.FORMAT_UINT8,
                                    0,
                                    new AncRetryCallback(AncFeature.this)
                            );
                            // Uses activeProfile as it stands when the runnable runs, not the
                            // captured profile.
                            updateDefaultPassthroughLevel(activeProfile);

                            // Cleared once writeCharacteristicInt returns, not when the write
                            // result arrives.
                            profileWriteInProgress = false;
                        }
                    },
                    // Only the last profile change within this delay is written
                    500
            );
        }
    }

    // Sets the default passthrough level that belongs to the given profile
    public final void updateDefaultPassthroughLevel(int profile) {
        Integer oldValue = defaultPassthroughLevel;
        // Example: profile 2 gives 5, profile 3 gives 9, and profile 4 gives 0; any other id also
        // gives 0, after a warning.
        switch (profile) {
            case 2:
                defaultPassthroughLevel = 5;
                break;
            case 3:
                defaultPassthroughLevel = 9;
                break;
            case 4:
                defaultPassthroughLevel = 0;
                break;
            default:
                log.warn("Invalid profile id passed in - %1$s", profile);
                defaultPassthroughLevel = 0;
                break;
        }

        changeSupport.firePropertyChange("defaultPassthroughLevel", oldValue, defaultPassthroughLevel);
    }

    @Override
    public void setPassthroughEnabled(boolean enabled) {
        Boolean oldValue = passthroughEnabled;
        passthroughEnabled = enabled;
        changeSupport.firePropertyChange("passthroughEnabled", oldValue, passthroughEnabled);

        connection.writeCharacteristicInt(
                GattUuids.PASSTHROUGH_ENABLED,
                enabled ? 1 : 0,
                BluetoothGattCharacteristic.FORMAT_UINT8,
                0,
                new ResultCallback() {
                    @Override
                    public void onResult(Object user) {
                        int btStatus = (Integer) user;

                        // status 250 is reported as a failed write
                        if (btStatus == 250) {

                            BluetoothGattCharacteristic unlockCharacteristic =
                                    connection.getCharacteristic(GattUuids.PASSTHROUGH_ENABLED);
                            notifyCharacteristicWrite(
                                    null,
                                    unlockCharacteristic,
                                    BluetoothGatt.GATT_FAILURE
                            );
                        }
                    }
                }
        );
    }

    @Override
    public void setPassthroughLevel(int level) {
        Integer oldValue = passthroughLevel;
        passthroughLevel = level;
        // No range check on level; the value goes out with FORMAT_UINT8 like the other writes.
        changeSupport.firePropertyChange("passthroughLevel", oldValue, passthroughLevel);

        connection.writeCharacteristicInt(
                GattUuids.PASSTHROUGH_LEVEL,
                level,
                BluetoothGattCharacteristic.FORMAT_UINT8,
                0,
                new ResultCallback() {
                    @Override
                    public void onResult(Object user) {
                        int btStatus = (Integer) user;

                        // status 250 is reported as a failed write
                        if (btStatus == 250) {

                            BluetoothGattCharacteristic unlockCharacteristic =
                                    connection.getCharacteristic(GattUuids.PASSTHROUGH_LEVEL);
                            notifyCharacteristicWrite(
                                    null,
                                    unlockCharacteristic,
                                    BluetoothGatt.GATT_FAILURE
                            );
                        }
                    }
                }
        );
    }

    @Override
    public void notifyCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
        // A failed read changes no field here but still reaches super below.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (characteristic.getUuid().equals(GattUuids.ANC_ENABLED)) {
                int characteristicValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                Boolean oldValue = ancEnabled;
                // Only a byte of exactly 1 counts as enabled; any other byte gives false.
                ancEnabled = characteristicValue == 1;
                changeSupport.firePropertyChange(
                        "ancEnabled", oldValue, ancEnabled
                );
            } else if (characteristic.getUuid().equals(GattUuids.ANC_PROFILE)) {
                // No 2 to 4 check here, unlike notifications; an out-of-range byte is stored and
                // updateDefaultPassthroughLevel falls back to 0 with a warning.
                int characteristicValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                Integer oldValue = activeProfile;
                activeProfile = characteristicValue;
                changeSupport.firePropertyChange("activeANCProfile", oldValue, activeProfile);
                updateDefaultPassthroughLevel(activeProfile);
            } else if (characteristic.getUuid().equals(GattUuids.PASSTHROUGH_ENABLED)) {
                int characteristicValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                Boolean oldValue = passthroughEnabled;
                passthroughEnabled = characteristicValue == 1;
                changeSupport.firePropertyChange(
                        "passthroughEnabled", oldValue, passthroughEnabled
                );
            } else if (characteristic.getUuid().equals(GattUuids.PASSTHROUGH_LEVEL)) {
                int characteristicValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                Integer oldValue = passthroughLevel;
                passthroughLevel = characteristicValue;
                changeSupport.firePropertyChange("passthroughLevel", oldValue, passthroughLevel);
            }
        }
        super.notifyCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void notifyCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic,
                                          int status) {
        // Successful writes only log, since the setter already stored and announced the value;
        // failures restore the field in each branch below.
        if (characteristic.getUuid().equals(GattUuids.ANC_ENABLED)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                log.debug("ANC status successfully set to %s", ancEnabled);
            } else {
                log.warn("Failed to set ANC status");
                // on failure, take the value held by the characteristic
                int characteristicValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                Boolean oldValue = ancEnabled;
                ancEnabled = characteristicValue == 1;
                changeSupport.firePropertyChange(
                        "ancEnabled", oldValue, ancEnabled
                );
            }
        } else if (characteristic.getUuid().equals(GattUuids.ANC_PROFILE)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                log.debug("ANC listening mode successfully set to %d", activeProfile);
            } else {
                log.warn("Failed to set ANC listening mode");
                // on failure, take the value held by the characteristic
                int characteristicValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                Integer oldValue = activeProfile;
                activeProfile = characteristicValue;
                changeSupport.firePropertyChange("activeANCProfile", oldValue, activeProfile);
                // Keeps the default passthrough level in step with the restored profile.
                updateDefaultPassthroughLevel(activeProfile);
            }
        } else if (characteristic.getUuid().equals(GattUuids.PASSTHROUGH_ENABLED)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                log.debug("ANC passthrough status successfully set to %s", passthroughEnabled);
            } else {
                log.warn("Failed to set ANC passthrough status");
                // on failure, take the value held by the characteristic
                int characteristicValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                Boolean oldValue = passthroughEnabled;
                passthroughEnabled = characteristicValue == 1;
                changeSupport.firePropertyChange(
                        "passthroughEnabled", oldValue, passthroughEnabled
                );
            }
        } else if (characteristic.getUuid().equals(GattUuids.PASSTHROUGH_LEVEL)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                log.debug("ANC passthrough level successfully set to %d", passthroughLevel);
            } else {
                log.warn("Failed to set ANC passthrough level");
                // on failure, take the value held by the characteristic
                int characteristicValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                Integer oldValue = passthroughLevel;
                passthroughLevel = characteristicValue;
                changeSupport.firePropertyChange("passthroughLevel", oldValue, passthroughLevel);
            }
        }
    }

    @Override
    public void notifyCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {

        // Three characteristics are handled; a PASSTHROUGH_ENABLED notification matches no branch
        // and is ignored.
        if (characteristic.getUuid().equals(GattUuids.ANC_ENABLED)) {
            int characteristicValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            Boolean oldValue = ancEnabled;
            ancEnabled = characteristicValue == 1;
            changeSupport.firePropertyChange(
                    "ancEnabled", oldValue, ancEnabled
            );
        } else if (characteristic.getUuid().equals(GattUuids.ANC_PROFILE) && !profileWriteInProgress) {
            // We won't publish profile and its dependent data if we are currently writing
            int characteristicValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);

            // Only fire if the profile value is valid
            if (characteristicValue < 2 || characteristicValue > 4) {
                // Returns before touching the field or the default level, so a byte of 0 changes
                // nothing.
                return;
            }

            // Final so the posted runnable can capture it; the runnable reads activeProfile when
            // it runs, so a later notification can change the new value it reports.
            final Integer oldValue = activeProfile;
            activeProfile = characteristicValue;

            // Fire the profile change from the handler's queue, or directly when there is no handler
            if (handler == null) {
                changeSupport.firePropertyChange("activeANCProfile", oldValue, activeProfile);
            } else {
                // Posting delays only this event; updateDefaultPassthroughLevel below runs now, so
                // its event comes first, and a later setAncLevel clears this post from the queue.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        changeSupport.firePropertyChange("activeANCProfile", oldValue, activeProfile);
                    }
                });
            }

            updateDefaultPassthroughLevel(activeProfile);
        } else if (characteristic.getUuid().equals(GattUuids.PASSTHROUGH_LEVEL)) {
            int characteristicValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            Integer oldValue = passthroughLevel;
            passthroughLevel = characteristicValue;
            changeSupport.firePropertyChange("passthroughLevel", oldValue, passthroughLevel);
        }
    }

    /**
     * Shared by setAncLevel's delayed writes and the posted profile events, so
     * removeCallbacksAndMessages(null) in setAncLevel affects both.
     */
    public final Handler handler;
    /**
     * True only between scheduling a delayed profile write and running it; the no-handler path
     * never sets it.
     */
    public boolean profileWriteInProgress;
}
