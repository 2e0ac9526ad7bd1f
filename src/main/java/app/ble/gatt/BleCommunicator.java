/*
 * Manages one GATT connection to a single Bluetooth LE device and queues its reads, writes and
 * notification requests. connect() sets the state to connecting, stores the caller's callback and
 * posts connectGatt onto the handler, which creates the operation queue (transport) and opens the
 * GATT. BleGattCallback then updates connectionState, fills the characteristics map after service
 * discovery and fires the stored connect and disconnect callbacks. The read, write and
 * notification methods look characteristics up by UUID and enqueue an operation. Read, write and
 * descriptor results come back through the notify methods, which tell the queue the current
 * operation finished unless bonding is expected. connectionState, gatt, transport and both maps
 * are written both here and directly by BleGattCallback; connect, disconnect, the callback
 * notifiers and the base connectGatt task lock on this instance.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import app.bluetooth.discovery.BleDiscoverer;
import app.bluetooth.discovery.Discovery;
import ble.gatt.listener.CharacteristicReadWriteListener;
import ble.gatt.queue.GattQueueHolder;
import ble.gatt.queue.IntWriteOperation;
import ble.gatt.queue.NotificationOperation;
import ble.gatt.queue.OperationQueue;
import ble.gatt.queue.ReadOperation;
import ble.gatt.queue.WriteOperation;
import common.callback.ResultCallback;
import common.error.BleError;
import common.logging.Logger;
import common.logging.LoggerFactory;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements CharacteristicReadWriteListener so BleGattCallback can hand it each read and write
 * result.
 */
public class BleCommunicator implements CharacteristicReadWriteListener, BleCommunicatorMarker {

    /**
     * Values of connectionState: CONNECTING is set by connect before any GATT exists, CONNECTED by
     * BleGattCallback as soon as the link is up (before services are known), and DISCONNECTED both
     * by disconnect and by the callback's teardown.
     */
    public static final int CONNECTION_STATE_DISCONNECTED = 0;
    public static final int CONNECTION_STATE_CONNECTING = 1;
    public static final int CONNECTION_STATE_CONNECTED = 2;
    public static final int CONNECTION_STATE_DISCONNECTING = 3;
    /**
     * Status passed straight to a done callback when a write or notification request can't be
     * queued because the characteristic or its client configuration descriptor is missing.
     */
    public static final int ATT_ERROR_UNLIKELY = 135;

    public final Logger logger = LoggerFactory.getLogger(this.getClass());
    public final BleGattCallback gattCallback;
    public final BluetoothDevice device;
    public final Context context;
    public final Discovery discovery;
    public final Handler handler;
    /**
     * UUIDs of characteristics that have had at least one successful read; an entry is only added
     * when absent, so the first object stored for a UUID stays. BleGattCallback clears it on
     * disconnect.
     */
    public final Map<UUID, BluetoothGattCharacteristic> readCharacteristics;
    /**
     * Builds a new transport each time connectGatt opens a fresh GATT, passing this communicator
     * twice plus transportConfig.
     */
    public OperationQueue.QueueFactory transportFactory;
    /**
     * Null until the first connectGatt task runs, so the queueing methods and completion handlers
     * expect connect to have been called first.
     */
    public OperationQueue transport;
    public GattQueueHolder transportConfig;
    /**
     * Null before connectGatt runs and after BleGattCallback closes it on a disconnect, a connect
     * retry or a refused discovery start; the base connectGatt only opens a new GATT while this is
     * null.
     */
    public BluetoothGatt gatt;
    /**
     * Null in this class; ForcedBleCommunicator installs one, and BleGattCallback cancels its
     * pending task on every connection state change.
     */
    public ConnectionWatchdog watchdog;
    /**
     * Every characteristic of every discovered service keyed by UUID, so a UUID appearing in two
     * services keeps the last one seen. It stays empty until discovery succeeds, which connect
     * uses to tell a usable connection from a link that is up but not yet explored.
     */
    public final Map<UUID, BluetoothGattCharacteristic> characteristics;
    public int connectionState;
    /**
     * Retries used for the current connection attempt: BleGattCallback raises it on each retryable
     * failure, up to five, and resets it to zero once connected.
     */
    public int connectRetryCount;
    /**
     * Set by retryServiceDiscovery and cleared only by the constructor, so each instance allows at
     * most one service discovery retry.
     */
    public boolean servicesDiscoveryRetried;
    /**
     * Callbacks waiting for the connection to become usable; each is called once and then removed
     * by notifyConnectCallbacks, and duplicates are not added.
     */
    public final List<ResultCallback<BleError>> connectCallbacks;
    /**
     * Callbacks waiting for a disconnect to finish, handled the same way by
     * notifyDisconnectCallbacks.
     */
    public final List<ResultCallback<BleError>> disconnectCallbacks;

    public BleCommunicator(Context context, BluetoothDevice device, BleGattCallback gattCallback, Discovery discovery, Handler handler, OperationQueue.QueueFactory transportFactory, GattQueueHolder transportConfig) {
        // Keeps the application context, which lives as long as the process, for registering the
        // bond receiver and opening the GATT.
        this.context = context.getApplicationContext();

        this.gattCallback = gattCallback;
        this.device = device;
        // Back-reference through which BleGattCallback updates this object's state, maps and queue
        // directly.
        this.gattCallback.communicator = this;
        // Inserted at index 0 so this communicator handles each read and write result before any
        // other listener; the contains check keeps a reused callback from calling it twice.
        if(!this.gattCallback.communicatorListeners.contains(this)) {
            this.gattCallback.communicatorListeners.add(0, this);
        }

        this.characteristics = new HashMap<>();
        this.readCharacteristics = new HashMap<>();
        this.connectionState = CONNECTION_STATE_DISCONNECTED;
        this.connectRetryCount = 0;
        this.servicesDiscoveryRetried = false;
        this.connectCallbacks = new ArrayList<>();
        this.disconnectCallbacks = new ArrayList<>();
        this.discovery = discovery;
        this.handler = handler;
        this.transportFactory = transportFactory;
        this.transportConfig = transportConfig;
    }

    /**
     * Completes the queue's current read with the status on success or on an ordinary failure; a
     * bonding status leaves the operation pending, so the queue keeps waiting.
     */
    @Override
    public void notifyCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        UUID characteristicUUID = characteristic.getUuid();
        if(status == BluetoothGatt.GATT_SUCCESS) {
            logger.debug("Read of characteristic completed: %s with value %s from device %s"
                    , characteristicUUID
                    , Arrays.toString(characteristic.getValue())
                    , gatt.getDevice().getAddress());
            // Only the first successful read of a UUID is stored; later reads of it don't replace
            // the entry.
            if(!readCharacteristics.containsKey(characteristicUUID)) {
                readCharacteristics.put(characteristicUUID, characteristic);
            }
            transport.operationComplete(status);
        } else if (isBondingRequired(status)) {
            logger.debug("Insufficient authentication, bonding will now take place");
        } else {
            logger.error("Failed to read characteristic %s with status: 0x%x properties: %d permissions: %d"
                    , characteristicUUID
                    , status
                    , characteristic.getProperties()
                    , characteristic.getPermissions());
            transport.operationComplete(status);
        }
    }

    /**
     * Starts connecting to the device unless a connection is already established or in progress.
     *
     * @param callback called once the connection is established or has failed
     */
    public void connect(ResultCallback<BleError> callback) {
        synchronized (this) {
            // Link up or coming up but no characteristics yet: the callback is only queued, and it
            // fires when service discovery succeeds or the connection fails. A second connect
            // during this phase never opens another GATT.
            if (characteristics.isEmpty() && (connectionState == CONNECTION_STATE_CONNECTING || connectionState == CONNECTION_STATE_CONNECTED)) {
                if(callback != null && !connectCallbacks.contains(callback)) {
                    connectCallbacks.add(callback);
                }
                logger.debug("%s Connect called while connecting or connected {connection state: %d}, but characteristics have not yet been discovered. Adding connection completion callback", this.getClass().getSimpleName(), connectionState);
                return;
            }
            // Connected with characteristics already discovered: answered at once with a null
            // error. The else branch covers disconnected, disconnecting, and a connecting state
            // that already has characteristics.
            if(connectionState == CONNECTION_STATE_CONNECTED) {
                logger.debug("%s Already connected, calling connect callback {Name: %s, Address: %s, Bond state: %d}", this.getClass().getSimpleName(), device.getName(), device.getAddress(), device.getBondState());
                if (callback != null) {
                    callback.onResult(null);
                }
            } else {
                logger.debug("%s Starting connection process for device {Name: %s, Address: %s, Bond state: %d}", this.getClass().getSimpleName(), device.getName(), device.getAddress(), device.getBondState());
                IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                // Registered each time a connection process starts; the filter matches bond
                // changes of any device.
                context.registerReceiver(bondStateReceiver, filter);

                // Set before connectGatt is posted, because the posted task drops the attempt if
                // it finds the state back at disconnected.
                connectionState = CONNECTION_STATE_CONNECTING;
                if (callback != null && !connectCallbacks.contains(callback)) {
                    connectCallbacks.add(callback);
                }
                // Starting a new connection fails every pending disconnect callback with an error.
                notifyDisconnectCallbacks(false);
                AppUtils.logStackTrace(logger, "BleCommunicator");
                // Runs asynchronously on the handler, so connect returns before the GATT is
                // opened.
                connectGatt();
            }
        }
    }

    public void connectGatt() {
        // Posted so the GATT is opened on the handler's thread, under the same lock as connect and
        // disconnect.
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (BleCommunicator.this) {
                    // A disconnect that ran after connect posted this task sets the state back to
                    // disconnected; the attempt is then dropped without creating a GATT or a
                    // queue.
                    if (connectionState == CONNECTION_STATE_DISCONNECTED) {
                        logger.debug("%s connectGatt skipped, disconnected before connection started {Name: %s, Address: %s}", this.getClass().getSimpleName(), device.getName(), device.getAddress());
                        return;
                    }
                    if(gatt == null) {
                        logger.debug("%s gatt instance null, initialising {Name: %s, Address: %s, Bond state: %d}", this.getClass().getSimpleName(), device.getName(), device.getAddress(), device.getBondState());
                        // A new queue is created alongside every new GATT, replacing the previous
                        // transport reference.
                        transport = transportFactory.create(BleCommunicator.this, BleCommunicator.this, transportConfig);
                        // autoConnect is false, so the platform makes a direct connection attempt;
                        // the outcome arrives at gattCallback.onConnectionStateChange.
                        gatt = device.connectGatt(context, false, gattCallback);
                    } else {
                        logger.warn("%s connectGatt called when mGatt was not null, is a connection pending? {Name: %s, Address: %s, Bond state: %d}", this.getClass().getSimpleName(), device.getName(), device.getAddress(), device.getBondState());
                    }
                }
            }
        });
    }

    /**
     * Disconnects from the device.
     *
     * @param callback called once the disconnection is completed
     */
    public void disconnect(ResultCallback<BleError> callback) {
        synchronized (this) {
            logger.debug("BLECommunicator Disconnect { connectionState: %s }", connectionState);
            // Already disconnected: the callback is answered immediately with success.
            if (connectionState == CONNECTION_STATE_DISCONNECTED){
                if(callback != null) {
                    callback.onResult(null);
                }
            } else {
                // Another disconnect is in progress, so only the callback is stored.
                if (connectionState == CONNECTION_STATE_DISCONNECTING) {
                    logger.debug("%s: Disconnect called when already disconnecting", getClass().getSimpleName());
                    if(callback != null && !disconnectCallbacks.contains(callback)) {
                        disconnectCallbacks.add(callback);
                    }
                    return;
                }
                // Set to disconnected before the link actually drops, so a connectGatt task still
                // on the handler skips, and BleGattCallback won't treat a later 133 failure as
                // retryable because it only retries while connecting.
                connectionState = CONNECTION_STATE_DISCONNECTED;
                logger.debug("%s: Initiating disconnect", getClass().getSimpleName());
                if(callback != null && !disconnectCallbacks.contains(callback)) {
                    disconnectCallbacks.add(callback);
                }
                // Anyone waiting for a connection is failed now, since this communicator has
                // stopped connecting.
                notifyConnectCallbacks(false);
                // With no GATT, as when connectGatt hasn't run yet, there is no link to tear down,
                // so the disconnect callbacks succeed right away.
                if (gatt == null) {
                    logger.error("%s: BluetoothGatt is null when attempting to call disconnect", getClass().getSimpleName());
                    notifyDisconnectCallbacks(true);
                    return;
                }
                // Completion is reported later by onConnectionStateChange with a disconnected
                // state, which calls notifyDisconnectCallbacks(true) and closes the GATT.
                gatt.disconnect();
            }
        }
    }

    /** Calls and removes the pending connect callbacks; on failure they receive an error. */
    public final void notifyConnectCallbacks(final boolean success) {
        synchronized (this) {
            // On failure one BleError is shared by all waiting callbacks, while success passes
            // null; each callback is removed through the iterator right after it runs, so it fires
            // only once.
            BleError e = null;
            if (!success) {
                e = new BleError("BLECommunicator", 0, null);
            }
            for (Iterator<ResultCallback<BleError>> iterator = connectCallbacks.iterator(); iterator
                    .hasNext(); ) {
                ResultCallback<BleError> callback = iterator.next();
                if (callback == null) {
                    logger.error("connect action collection contained a null reference ");
                    continue;
                }
                callback.onResult(e);
                iterator.remove();
            }
        }
    }

    /** Calls and removes the pending disconnect callbacks; on failure they receive an error. */
    public final void notifyDisconnectCallbacks(final boolean success) {
        synchronized (this) {
            BleError e = null;
            if (!success) {
                e = new BleError("BLECommunicator", 0, null);
            }
            for (Iterator<ResultCallback<BleError>> iterator = disconnectCallbacks.iterator(); iterator
                    .hasNext(); ) {
                ResultCallback<BleError> callback = iterator.next();
                if (callback == null) {
                    logger.error("disconnect action collection contained a null reference ");
                    continue;
                }
                callback.onResult(e);
                iterator.remove();
            }
        }
    }

    /**
     * Get the characteristic associated with the given UUID or null if not found
     *
     * @param characteristicUUID indicates the uuid of the target characteristic on the device
     */
    public BluetoothGattCharacteristic getCharacteristic(UUID characteristicUUID) {
        // Looks only in the discovered map, so before service discovery or after a disconnect
        // clears it, every lookup returns null and logs an error.
        BluetoothGattCharacteristic characteristic = characteristics.get(characteristicUUID);
        if (characteristic == null) {
            logger.error("BLE Requested characteristic %s not found on device ", characteristicUUID.toString());
        }
        return characteristic;
    }

    /**
     * True as soon as the link is up, even before discovery has filled characteristics; connect
     * also checks the map to decide readiness.
     */
    public boolean isConnected() {
        return connectionState == CONNECTION_STATE_CONNECTED;
    }

    /**
     * Same completion rule as notifyCharacteristicRead: success and ordinary failures finish the
     * queue's current write with the status, bonding statuses leave it pending. Writes are not
     * recorded in readCharacteristics.
     */
    @Override
    public void notifyCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        UUID characteristicUUID = characteristic.getUuid();
        if(status == BluetoothGatt.GATT_SUCCESS) {
            logger.debug("Wrote characteristic: %s with value %s to device %s"
                    , characteristicUUID
                    , Arrays.toString(characteristic.getValue())
                    , gatt.getDevice().getAddress());
            transport.operationComplete(status);
        } else if (isBondingRequired(status)) {
            logger.error("Insufficient authentication, bonding will now take place, operation will retry at the end of the timeout");
        } else {
            logger.error("Failed to write characteristic %s with status: 0x%x properties: %d permissions: %d"
                    , characteristicUUID
                    , status
                    , characteristic.getProperties()
                    , characteristic.getPermissions());
            transport.operationComplete(status);
        }
    }

    /*
    * Checks whether the characteristic's client configuration descriptor holds the enable-notification value.
    */
    public boolean isNotificationEnabled(UUID characteristicUUID) {

        // Inspects the descriptor value cached on the local characteristic object; nothing is read
        // from the device.
        BluetoothGattCharacteristic characteristic = characteristics.get(characteristicUUID);
        if(characteristic == null) {
            logger.error("%s Unable to check notification state, characteristic not found {characteristic: %s, characteristicsDirectorySize: %d}"
                    , this.getClass().getSimpleName()
                    , characteristicUUID
                    , characteristics.size());
            return false;
        }

        BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(NotificationOperation.CLIENT_CONFIG_UUID);
        if(clientConfig == null) {
            logger.error("%s Unable to check notification state , descriptor not found {characteristic: %s}", this.getClass().getSimpleName(), characteristicUUID);
            return false;
        }
        // Arrays.equals returns false for a null value, so a descriptor that was never read or
        // written counts as disabled.
        byte[] value = clientConfig.getValue();
        return Arrays.equals(value, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    /**
     * Called for a service with no characteristics and on watchdog timeout. disconnect runs
     * synchronously, while the discovery loss is posted to the handler and happens after
     * disconnect has returned.
     */
    public void handleDiscoveryLost() {
        logger.debug("%s Triggering discovery lost from connected device %s (%s)", this.getClass().getSimpleName(), device.getName(), device.getAddress());
        disconnect(null);
        forceDiscoveryLoss();
    }

    /**
     * Asks the discoverer to drop the discovery this communicator belongs to.
     */
    public void forceDiscoveryLoss() {
        // Runs on the handler. The identifier is resolved from this communicator's discovery; if
        // none is found, only a warning is logged and nothing is dropped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                BleDiscoverer discoverer = discovery.discoverer;
                String identifier = discoverer.identifierResolver.findIdentifier(discovery);
                if (identifier == null) {
                    discoverer.logger.warn("BLEDiscoverer No identifier found to force BLEDiscovery loss for discovery: %s", discovery);
                    return;
                }
                discoverer.logger.debug("BLEDiscoverer Forcing BLEDiscovery loss for discovery: %s", discovery);
                discoverer.loseDiscovery(identifier);
            }
        });
    }

    /**
     * Used to read the specified characteristic from the provided GATT
     * @param characteristicUUID indicates the uuid of the target characteristic on the device
     */
    public void readCharacteristic(UUID characteristicUUID) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(characteristicUUID);
        if (characteristic == null) {
            logger.error("%s Unable to read characteristic, characteristic not found {characteristic: %s, characteristicsDirectorySize: %d}", this.getClass().getSimpleName(), characteristicUUID, characteristics.size());
            return;
        }
        // The operation carries no result callback; the value only reaches
        // notifyCharacteristicRead, which records the characteristic in readCharacteristics on
        // success.
        ReadOperation readOperation = new ReadOperation(characteristic, null);
        transport.enqueue(readOperation);
    }

    /**
     * Returns true only if the single retry was issued and the platform accepted it, and false
     * when already retried, when there is no GATT, or when the request is refused. BleGattCallback
     * disconnects when this returns false.
     */
    public final boolean retryServiceDiscovery() {
        if(!servicesDiscoveryRetried && gatt != null) {
            servicesDiscoveryRetried = true;
            logger.error("BLE Unable to discover services, retrying");
            return gatt.discoverServices();
        }
        return false;
    }

    /**
     * BleGattCallback also routes descriptor reads here, so both finish the current queue
     * operation; bonding statuses leave it pending, as with characteristic reads and writes.
     */
    public void notifyDescriptorWrite(final BluetoothGattDescriptor descriptor, final int status) {
        logger.debug("%s Descriptor wrote: %s status: 0x%x", this.getClass().getSimpleName(), descriptor.getUuid(), status);
        if(isBondingRequired(status)) {
            logger.debug("Insufficient authentication, bonding will now take place");
        } else {
            transport.operationComplete(status);
        }
    }

    /**
     * Statuses after which bonding is expected to take place before the operation can complete.
     */
    public final boolean isBondingRequired(int status) {
        // The read, write and descriptor handlers use this to decide whether to leave the current
        // operation pending instead of completing it.
        return status == 0x89 || status == BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION || status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION;
    }

    /**
     * Used to write an integer value with the given format and offset to the specified GATT Characteristic (characteristicUUID).
     */
    public void writeCharacteristicInt(UUID characteristicUUID, int value, int format, int offset, ResultCallback<Integer> doneCallback) {
        // A missing characteristic is reported to doneCallback synchronously with
        // ATT_ERROR_UNLIKELY, before this returns; otherwise doneCallback goes into the
        // IntWriteOperation with the value, format and offset.
        BluetoothGattCharacteristic characteristic = getCharacteristic(characteristicUUID);

        if(characteristic == null) {
            logger.error("Gatt write error characteristic (%s) could not be found", characteristicUUID.toString());
            if (doneCallback != null) {
                doneCallback.onResult(ATT_ERROR_UNLIKELY);
            }
        } else {
            transport.enqueue(new IntWriteOperation(characteristic, value, format, offset, doneCallback));
        }
    }

    /**
     * Used to write the specified characteristicValue to the specified GATT Characteristic (characteristicUUID)
     *
     * @param characteristicUUID indicates the uuid of the target characteristic on the device
     * @param characteristicValue indicates the value/command to place in the characteristic
     * @param doneCallback will be called when the write operation is complete
     */
    public void writeCharacteristic(UUID characteristicUUID, byte[] characteristicValue, ResultCallback<Integer> doneCallback) {

        // Same failure path as writeCharacteristicInt; a found characteristic gets a
        // WriteOperation carrying the bytes and doneCallback.
        BluetoothGattCharacteristic characteristic = getCharacteristic(characteristicUUID);
        if(characteristic == null) {
            logger.error("%s Unable to write characteristic, characteristic not found {characteristic: %s, characteristicsDirectorySize: %d}"
                    , this.getClass().getSimpleName()
                    , characteristicUUID
                    , characteristics.size());
            if(doneCallback != null) {
                doneCallback.onResult(ATT_ERROR_UNLIKELY);
            }
        } else {
            transport.enqueue(new WriteOperation(characteristic, characteristicValue, doneCallback));
        }
    }

    /**
     * Used to write the specified characteristicValue to the specified GATT Characteristic (characteristicUUID)
     * @param characteristicUUID indicates the uuid of the target characteristic on the device
     * @param characteristicValue indicates the value/command to place in the characteristic
     * @param doneCallback will be called when the write operation is complete
     */
    public void writeCharacteristicWithRepeat(UUID characteristicUUID, byte[] characteristicValue, ResultCallback<Integer> doneCallback, int attempt, int leaveException) {

        BluetoothGattCharacteristic characteristic = getCharacteristic(characteristicUUID);
        if(characteristic == null) {
            logger.error("%s Unable to write characteristic, characteristic not found {characteristic: %s, characteristicsDirectorySize: %d}"
                    , this.getClass().getSimpleName()
                    , characteristicUUID
                    , characteristics.size());
            if(doneCallback != null) {
                doneCallback.onResult(ATT_ERROR_UNLIKELY);
            }
        } else {
            // A positive leaveException becomes a one-element list, so 5 gives [5]; zero or a
            // negative value gives an empty list. attempt is passed through unchanged.
            if (leaveException > 0) {
                transport.enqueue(new WriteOperation(characteristic, characteristicValue, doneCallback, attempt, Collections.singletonList(leaveException)));
            } else {
                transport.enqueue(new WriteOperation(characteristic, characteristicValue, doneCallback, attempt, new ArrayList<Integer>()));
            }
        }
    }

    /**
     * Used to register or deregister for notifications when attribute value changes.
     * @param characteristicUUID indicates the uuid of the target characteristic on the device
     * @param enable indicates to enable (true) notification or to disable (false) notification
     */
    public void setNotification(UUID characteristicUUID, boolean enable, ResultCallback<Integer> doneCallback) {

        // Reads the map directly rather than through getCharacteristic, so a miss is logged only
        // once.
        BluetoothGattCharacteristic characteristic = characteristics.get(characteristicUUID);
        if(characteristic == null) {
            logger.error("%s Unable to request notification, characteristic not found {characteristic: %s, characteristicsDirectorySize: %d}"
                    , this.getClass().getSimpleName()
                    , characteristicUUID
                    , characteristics.size());
            if(doneCallback != null) {
                doneCallback.onResult(ATT_ERROR_UNLIKELY);
            }
        } else {
            // The client configuration descriptor is checked before queueing, so a characteristic
            // without one fails synchronously with ATT_ERROR_UNLIKELY.
            BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(NotificationOperation.CLIENT_CONFIG_UUID);
            if(clientConfig == null) {
                logger.error("%s Null descriptor when requesting notification (%s) to gatt (%s)", this.getClass().getSimpleName(), characteristicUUID, gatt);
                if(doneCallback != null) {
                    doneCallback.onResult(ATT_ERROR_UNLIKELY);
                }
            } else {
                // The operation receives the queue itself along with the enable flag and
                // doneCallback.
                transport.enqueue(new NotificationOperation(transport, characteristic, enable, true, doneCallback));
            }
        }
    }

    /**
     * Registered by connect; it only logs bond transitions, with -1 used when a state extra is
     * absent.
     */
    public final BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            final int bondState = intent
                .getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            final int previousBondState = intent
                .getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);

            logger.debug("%s: Bond state changed for: %s  new state: %s previous: %s", this.getClass().getSimpleName(), device.getAddress(), bondState, previousBondState);
        }
    };
}
