/*
 * Presents the Bluetooth connection itself as a feature. It has no required characteristics, is
 * always ready and has nothing to prepare. Each connect or disconnect is first handled by the base
 * class and then fired to property listeners as an "isConnected" change.
 */
package bluetooth.implementation;

import android.bluetooth.BluetoothGatt;

import common.callback.ResultCallback;
import common.error.BleError;
import app.device.DeviceIdentifier;
import app.feature.ConnectionFeature;
import app.ble.gatt.BleCommunicator;

import java.util.UUID;

public class ConnectionStateFeature extends BluetoothFeature implements ConnectionFeature {

    public ConnectionStateFeature(DeviceIdentifier deviceIdentifier, BleCommunicator connection) {
        // An empty required array leaves pendingReads empty from the start.
        super(deviceIdentifier, ConnectionFeature.class, connection, new UUID[]{
        });
    }

    @Override
    public boolean isConnected() {
        return connection.isConnected();
    }

    @Override
    public void disconnect(ResultCallback<BleError> callback) {

        connection.disconnect(callback);
    }

    @Override
    public void notifyConnectionStateChanged(BluetoothGatt gatt, int status, int newState) {
        // The base handling runs first, so pending state is reset before isConnected listeners
        // hear of the change.
        super.notifyConnectionStateChanged(gatt, status, newState);
        if (newState == BluetoothGatt.STATE_DISCONNECTED) {
            // The old and new values differ, so PropertyChangeSupport always delivers this event.
            changeSupport.firePropertyChange("isConnected", true, false);
        } else if (newState == BluetoothGatt.STATE_CONNECTED) {
            changeSupport.firePropertyChange("isConnected", false, true);
        }
    }

    // nothing to prepare: this feature is always ready
    @Override
    public void requestPrepare(Class<?> featureClass) {
        return;
    }

    @Override
    public boolean isFeatureReady(Class<?> featureClass) {
        return true;
    }
}
