/*
 * Receives the platform's GATT events for one connection, passes them to registered listeners and
 * drives the attached BleCommunicator. Read and write results go to communicatorListeners, value
 * changes to characteristicListeners, and connection changes to stateListener and
 * connectionListeners. Discovery results go to serviceListeners. When communicator is set, a
 * connection change cancels its watchdog task and then retries a failed connect, starts service
 * discovery or tears the connection down. Discovered characteristics are copied into the
 * communicator's map, and MTU, RSSI and descriptor results complete its queue's current operation.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import ble.gatt.listener.CharacteristicChangedListener;
import ble.gatt.listener.CharacteristicReadWriteListener;
import ble.gatt.listener.ConnectionStateListener;
import ble.gatt.listener.RemoteRssiListener;
import common.logging.Logger;
import common.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleGattCallback extends BluetoothGattCallback {

    /**
     * Up to five retries after the first failed attempt, each posted 200 ms after its failure;
     * connectRetryCount runs from 1 to 5, and a sixth failure is handled as an ordinary
     * disconnect.
     */
    private static final int CONNECT_RETRY_TOTAL = 5;
    private static final long CONNECT_RETRY_INTERVAL = 200L;

    public final Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Told of every connection change except the transient disconnect that triggers a connect
     * retry.
     */
    public final List<ConnectionStateListener> connectionListeners;
    public final List<CharacteristicChangedListener> characteristicListeners;
    /**
     * BleCommunicator inserts itself at index 0 of this list.
     */
    public final List<CharacteristicReadWriteListener> communicatorListeners;
    /**
     * Called from onServicesDiscovered with the gatt and the discovery status.
     */
    public final List<RemoteRssiListener> serviceListeners;
    /**
     * Called first on every connection change, retried failures included, before the communicator
     * is updated.
     */
    public ConnectionStateListener stateListener;
    /**
     * Set by the BleCommunicator constructor; while null, the connection and discovery handlers
     * only notify listeners, and the descriptor, MTU and RSSI handlers do nothing.
     */
    public BleCommunicator communicator;

    public BleGattCallback() {
        connectionListeners = new ArrayList<>();
        characteristicListeners = new ArrayList<>();
        communicatorListeners = new ArrayList<>();
        serviceListeners = new ArrayList<>();
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    public void addConnectionListener(ConnectionStateListener listener) {
        if(!connectionListeners.contains(listener) && listener != null) {
            connectionListeners.add(listener);
        }
    }

    @Override
    public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        logger.debug("Characteristic value changed: %s with value %s to device %s"
                , characteristic.getUuid()
                , Arrays.toString(characteristic.getValue())
                , gatt.getDevice().getAddress());
        // Listeners run in registration order; null entries are skipped.
        for (CharacteristicChangedListener listener : this.characteristicListeners) {
            if (listener != null) {
                listener.notifyCharacteristicChanged(gatt, characteristic);
            }
        }
    }

    @Override
    public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        // Only forwards; the communicator, first in the list, decides whether the queue's current
        // operation completes.
        for (CharacteristicReadWriteListener listener : this.communicatorListeners) {
            if (listener != null) {
                listener.notifyCharacteristicRead(gatt, characteristic, status);
            }
        }
    }

    @Override
    public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        for (CharacteristicReadWriteListener listener : this.communicatorListeners) {
            if (listener != null) {
                listener.notifyCharacteristicWrite(gatt, characteristic, status);
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if(stateListener != null) {
            stateListener.notifyConnectionStateChanged(gatt, status, newState);
        }


        if(communicator != null) {
            boolean connectRetry = false;
            String deviceName = communicator.device.getName();
            String address = communicator.device.getAddress();
            int bondStatus = communicator.device.getBondState();

            communicator.logger.info("%s Connection state change %s (%s) - Status: 0x%x newState: %d bondState: %d", communicator.getClass().getSimpleName(), deviceName, address, status, newState, bondStatus);

            // Any state change, success or failure, cancels the pending watchdog task; after a
            // retry, ForcedBleCommunicator's connectGatt schedules a new one.
            if(communicator.watchdog != null) {
                if(communicator.watchdog.watchdogTask == null) {
                    communicator.watchdog.logger.debug("BLEConnectionWatchdog unable to cancel task as none was provided for device. Was it a disconnect? { Address: %s }", communicator.watchdog.address);
                } else {
                    communicator.watchdog.watchdogTask.cancel();
                }
            }
            // 133 is the generic GATT error reported when a connection attempt fails
            if(status == 133 && newState == BluetoothProfile.STATE_DISCONNECTED &&
                    communicator.connectionState == BleCommunicator.CONNECTION_STATE_CONNECTING &&
                    communicator.connectRetryCount < CONNECT_RETRY_TOTAL) {

                // Only reached for a 133 failure while the communicator still counts as
                // connecting, so a disconnect() called in the meantime, which sets disconnected,
                // prevents the retry.
                communicator.connectRetryCount++;
                connectRetry = true;
                communicator.logger.error("BLE Connection process failed with error %d, starting connection retry %d/%d { Name: %s, Address: %s }", status, communicator.connectRetryCount, CONNECT_RETRY_TOTAL, deviceName, address);
                // The failed GATT is closed and dropped so the retried connectGatt opens a new
                // GATT with a new queue instead of reusing this one.
                gatt.close();
                communicator.gatt = null;
                communicator.handler.postDelayed(new ConnectRetryTask(communicator), CONNECT_RETRY_INTERVAL);

            } else if(newState == BluetoothProfile.STATE_CONNECTED) {

                // Connected is recorded before discovery, but characteristics stays empty until
                // onServicesDiscovered, so connect callers keep waiting.
                communicator.connectRetryCount = 0;
                communicator.connectionState = BleCommunicator.CONNECTION_STATE_CONNECTED;
                // If the platform refuses to start discovery, one retry is tried; if that is
                // unavailable or refused too, the link is dropped and closed and all pending
                // connect callbacks fail.
                if(!gatt.discoverServices()) {
                    if(!communicator.retryServiceDiscovery()) {
                        communicator.logger.warn("Service discovery is not started, disconnecting { Name: %s, Address: %s, Bond state: %d}", deviceName, address, bondStatus);
                        gatt.disconnect();
                        gatt.close();
                        communicator.gatt = null;
                        communicator.connectionState = BleCommunicator.CONNECTION_STATE_DISCONNECTED;
                        communicator.notifyConnectCallbacks(false);
                    }
                }

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

                // A non-zero status marks an unexpected drop, such as a 133 with retries used up
                // or a timeout, and also drops the device's discovery; status 0 keeps it.
                if (status != 0) {

                    // 8: connection timed out
                    if(status == 8) {
                        communicator.logger.error("%s BLE Disconnected from %s device is unresponsive", communicator.getClass().getSimpleName(), address);
                    }
                    communicator.forceDiscoveryLoss();
                }

                // The state is set first, then pending connects fail and pending disconnects
                // succeed; only after that are the GATT closed and the cached characteristics and
                // queued operations cleared.
                communicator.connectionState = BleCommunicator.CONNECTION_STATE_DISCONNECTED;
                communicator.notifyConnectCallbacks(false);
                communicator.notifyDisconnectCallbacks(true);
                gatt.close();
                communicator.gatt = null;
                communicator.readCharacteristics.clear();
                communicator.characteristics.clear();
                communicator.transport.clear();
            }

            // After a retry has been scheduled, connectionListeners are not told of the transient
            // disconnect.
            if(connectRetry) {
                return;
            }
        }
        for (ConnectionStateListener listener : this.connectionListeners) {
            if (listener != null) {
                listener.notifyConnectionStateChanged(gatt, status, newState);
            }
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Descriptor reads go through notifyDescriptorWrite too, so they complete the queue's
        // current operation the same way.
        if(communicator != null) {
            communicator.notifyDescriptorWrite(descriptor, status);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if(communicator != null) {
            communicator.notifyDescriptorWrite(descriptor, status);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, final int status) {

        if(communicator != null) {
            communicator.logger.debug("%s onMtuChanged with value %d and status 0x%x", communicator.getClass().getSimpleName(), mtu, status);
            // The MTU result completes the queue's current operation with whatever status was
            // reported.
            communicator.transport.operationComplete(status);
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, final int status) {
        if(communicator != null) {
            // Same for RSSI reads; the value itself is not passed on.
            communicator.transport.operationComplete(status);
        }
    }

    @Override
    public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {

        if(communicator != null) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Each characteristic of each service is copied into the communicator's map keyed
                // by UUID.
                List<BluetoothGattService> services = gatt.getServices();
                communicator.logger.debug("%s Gatt Discovered services for device {status: 0x%x, serviceCount: %d. name: %s, address: %s, }", communicator.getClass().getSimpleName(), status, services.size(), communicator.device.getName(), communicator.device.getAddress());
                boolean emptyServiceFound = false;
                for (BluetoothGattService service : services) {
                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                    communicator.logger.debug("%s Service {%s} has {%d} characteristics {name: %s, address: %s}", communicator.getClass().getSimpleName(), service.getUuid(), characteristics.size(), communicator.device.getName(), communicator.device.getAddress());
                    // A service with no characteristics aborts the connection through
                    // handleDiscoveryLost; characteristics copied from earlier services remain
                    // until the disconnect handling clears them.
                    if (characteristics.isEmpty()) {
                        communicator.logger.warn("%s Service {%s} has 0 characteristics disconnecting {name: %s, address: %s}", communicator.getClass().getSimpleName(), service.getUuid(), communicator.device.getName(), communicator.device.getAddress());
                        communicator.handleDiscoveryLost();
                        emptyServiceFound = true;
                        break;
                    }
                    for (BluetoothGattCharacteristic characteristic : characteristics) {
                        communicator.characteristics.put(characteristic.getUuid(), characteristic);
                    }
                }
                // Only when no empty service was found do the connect callbacks succeed and the
                // queue is asked to process its next operation.
                if (!emptyServiceFound) {
                    communicator.notifyConnectCallbacks(true);
                    communicator.transport.processNext();
                }
            } else {
                // A failed discovery gets one retry; if the retry isn't issued, the link is
                // disconnected and connect callbacks fail, while closing and clearing wait for the
                // disconnected state change.
                if (!communicator.retryServiceDiscovery()) {
                    communicator.logger.error("%s retry service discovery did not help, disconnecting", communicator.getClass().getSimpleName());
                    gatt.disconnect();
                    communicator.notifyConnectCallbacks(false);
                }
                communicator.logger.error("%s Unable to discover services for device status 0x%x", communicator.getClass().getSimpleName(), status);
            }
        }
        // Listeners hear every discovery outcome, with or without a communicator, whether it
        // succeeded or failed.
        for (final RemoteRssiListener listener : this.serviceListeners) {
            listener.notifyRemoteRssi(gatt, status);
        }
    }
}
