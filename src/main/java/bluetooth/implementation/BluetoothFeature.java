/*
 * Tracks whether a feature backed by a Bluetooth LE device is ready, meaning the connection is up
 * and each required characteristic UUID has been read successfully. requestPrepare connects with
 * prepareCallback. On success, that callback reads each required characteristic, or replays one
 * the connection already holds, and enables notifications on each optional one. On failure, it
 * forces discovery loss. Each successful read reaches notifyCharacteristicRead, which removes the
 * UUID from pendingReads and raises readiness when the set empties. pendingReady marks a prepare
 * in flight, and a disconnect refills pendingReads so the next connection must read everything
 * again.
 */
package bluetooth.implementation;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import common.callback.ResultCallback;
import common.error.BleError;
import app.device.DeviceIdentifier;
import app.ble.gatt.BleCommunicator;
import ble.gatt.listener.CharacteristicChangedListener;
import ble.gatt.listener.CharacteristicReadWriteListener;
import ble.gatt.listener.ConnectionStateListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.UUID;

/**
 * Base class for feature implementations which are backed by a connection to a Bluetooth LE device.
 * The feature becomes ready once the connection is up and all required characteristics have been read.
 * After connecting, it reads its required characteristics and enables notifications for its optional ones.
 */

public abstract class BluetoothFeature extends BaseImplementation implements ConnectionStateListener,
        CharacteristicReadWriteListener, CharacteristicChangedListener {

    public final DeviceIdentifier deviceIdentifier;
    public final BleCommunicator connection;
    public final Class<?> featureClass;
    public final ResultCallback<BleError> prepareCallback;
    /**
     * Required UUIDs not yet read successfully since construction or the last disconnect; while
     * connected, an empty set means ready.
     */
    public final HashSet<UUID> pendingReads;
    public final UUID[] requiredUuids;
    public final UUID[] optionalUuids;
    /**
     * Set from requestPrepare until readiness is raised or the device disconnects, so repeated
     * prepare requests do not call connect again.
     */
    public boolean pendingReady;

    public BluetoothFeature(DeviceIdentifier deviceIdentifier, Class<?> featureClass, BleCommunicator connection, UUID[] required) {
        // With an empty optional array, no notifications are set up after connecting.
        this(deviceIdentifier, featureClass, connection, required, new UUID[0]);
    }

    public BluetoothFeature(DeviceIdentifier deviceIdentifier, Class<?> featureClass, BleCommunicator connection, UUID[] required, UUID[] optional) {
        this.deviceIdentifier = deviceIdentifier;
        this.featureClass = featureClass;
        this.connection = connection;
        // Both arrays are cloned, so the caller changing its arrays later does not change what is
        // read or subscribed.
        requiredUuids = required.clone();
        pendingReads = new HashSet<>();
        optionalUuids = optional.clone();

        // Every required UUID starts outstanding; duplicates in required collapse to one set
        // entry.
        pendingReads.addAll(Arrays.asList(requiredUuids));

        prepareCallback = new ResultCallback<BleError>() {
            @Override
            public void onResult(BleError result) {
                if (result == null) {
                    //successful connection. Read the required characteristics
                    log.info("Implementation notified of connection, requesting characteristics reads { mRepresentedFeature: %s }", BluetoothFeature.this.featureClass.getSimpleName());
                    if (requiredUuids.length > 0) {
                        BleCommunicator conn = BluetoothFeature.this.connection;
                        Objects.requireNonNull(conn);
                        for (UUID requiredUuid : requiredUuids) {
                            // A value the connection already read is fed straight into
                            // notifyCharacteristicRead, so it counts without another request to
                            // the device.
                            if (conn.readCharacteristics.containsKey(requiredUuid)) {
                                //we've received this Characteristic before. Just report it
                                notifyCharacteristicRead(conn.gatt, conn.readCharacteristics.get(requiredUuid), BluetoothGatt.GATT_SUCCESS);
                            } else {
                                // The result of this read counts only when it reaches
                                // notifyCharacteristicRead.
                                conn.readCharacteristic(requiredUuid);
                            }
                        }
                    } else {
                        // With no required characteristics there is nothing to wait for, so
                        // readiness is raised at once.
                        pendingReady = false;
                        raiseFeatureReady(featureClass);
                    }
                    if (BluetoothFeature.this.optionalUuids != null) {
                        for (UUID uuid : BluetoothFeature.this.optionalUuids) {
                            // Optional UUIDs only get notifications; they are never in
                            // pendingReads, so they never hold up readiness.
                            BluetoothFeature.this.connection.setNotification(uuid, true, new NotificationSetupCallback(BluetoothFeature.this, uuid));
                        }
                    }
                } else {
                    //something went wrong
                    log.error("Implementation notified of connection failure  { mRepresentedFeature: %s }", BluetoothFeature.this.featureClass.getSimpleName());
                    connection.forceDiscoveryLoss();
                }
            }
        };
    }

    @Override
    public void notifyConnectionStateChanged(BluetoothGatt gatt, int status, int newState) {
        // On disconnect, all required UUIDs become outstanding again and the in-flight flag
        // clears, so the next prepare issues fresh reads.
        if (newState == BluetoothGatt.STATE_DISCONNECTED && requiredUuids != null) {
            // if we have required characteristics, we need to re-read them
            pendingReads.addAll(Arrays.asList(requiredUuids));
            pendingReady = false;
            log.debug("Implementation reset pending reads { mRepresentedFeature: %s, pendingReads: %s }", this.featureClass.getSimpleName(), pendingReads);
        } else if (newState == BluetoothGatt.STATE_CONNECTED &&
                featureClass != null &&
                (changeSupport.getPropertyChangeListeners().length != 0) &&
                !pendingReady &&
                !isFeatureReady(featureClass)) {
            // Re-prepares on reconnect only if change listeners exist, no prepare is in flight and
            // the feature is not already ready.
            log.debug("%s Detected listeners and pending, calling prepare method", featureClass.getSimpleName());
            prepareFeature(featureClass, null);
        }
    }

    @Override
    public void notifyCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            UUID readChar = characteristic.getUuid();
            // remove returns false for an optional or unrelated UUID or a repeated read, so only
            // the first successful read of each required UUID counts.
            boolean wasRemoved = pendingReads.remove(readChar);

            if (wasRemoved) {
                log.info("%s requirement met { pendingSize: %d, pendingReady: %b, uuid: %s }", featureClass.getSimpleName(), pendingReads.size(), pendingReady, readChar);
            }
            // Example: with required {A, B}, reading A leaves {B}; reading B empties the set and
            // raises readiness once; a second read of B does nothing because wasRemoved is false.
            if (wasRemoved && pendingReads.isEmpty()) {
                pendingReady = false;
                raiseFeatureReady(featureClass);
            }
        } else {

            // For these statuses, or with no connection, the UUID stays pending and readiness
            // waits for a later successful read; any other failure drops discovery.
            if (
                //conditions for dismissing failure status as irrelevant
                    status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION ||
                            status == BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION ||
                            status == 137 ||
                            connection == null) {
                // ignored status, or no connection to drop
            } else {
                log.error("Characteristic read failed - initiating disconnect");
                connection.handleDiscoveryLost();
            }
        }
    }

    /**
     * Empty hook; only subclass overrides give write results an effect.
     */
    @Override
    public void notifyCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    /**
     * Empty hook; notifications enabled for optional UUIDs have no effect here unless a subclass
     * overrides this.
     */
    @Override
    public void notifyCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    /**
     * Removes any trailing zero values from the given byte array.
     *
     * @param array
     *         The array from which to remove trailing zeros.
     *
     * @return An array which has as many zeros as possible trimmed from its end.
     */
    public byte[] trimTrailingZeros(byte[] array) {
        // Walks back from the last index past zero bytes; e.g. {1,0,2,0,0} stops at index 2 and
        // yields {1,0,2}, while an empty or all-zero array yields length 0.
        int i = array.length - 1;
        while (i >= 0 && array[i] == 0) {
            --i;
        }

        return Arrays.copyOf(array, i + 1);
    }

    @Override
    public boolean isFeatureReady(Class<?> featureClass) {
        // Recomputed on every call rather than cached, so a disconnect makes it false at once; the
        // featureClass argument is not consulted.
        return connection.isConnected() && pendingReads.isEmpty();
    }

    @Override
    public void requestPrepare(Class<?> featureClass) {
        // preparing means connecting; required reads and optional notifications follow in prepareCallback
        if (
                (this.featureClass.equals(featureClass) && !pendingReady)
        ) {
            // The flag is set before connect, so a second request arriving while connecting takes
            // the log branch instead of connecting again.
            pendingReady = true;
            connection.connect(prepareCallback);
        } else if (connection != null) {
            // A repeated request while connected only logs the current state; nothing is retried.
            if (connection.isConnected()) {
                log.info("Implementation asked to prepare while prepare is pending {mRepresentedFeature: %s, connected: true, pendingReady: %b, pendingReads: %s }", this.featureClass.getSimpleName(), pendingReady, Arrays.toString(pendingReads.toArray()));
            }
        }
    }

    @Override
    public DeviceIdentifier getDeviceIdentifier() {
        return deviceIdentifier;
    }

    /**
     * Callback keyed by one characteristic UUID that turns a single result code into a
     * write-failure report.
     */
    public class PendingReadCallback extends ResultCallback<Integer> {

        public final UUID uuid;

        public PendingReadCallback(UUID uuid) {
            super();
            this.uuid = uuid;
        }

        @Override
        public void onResult(Integer result) {
            // Only a result of 250 is forwarded, as GATT_FAILURE for the characteristic the
            // connection holds for this UUID; any other result is ignored.
            if (result == 250) {
                notifyCharacteristicWrite(null, connection.getCharacteristic(uuid), BluetoothGatt.GATT_FAILURE);
            }
        }
    }

}
