/*
 * Wraps a discovery's scan result and discoverer together with the GATT callback and connection
 * opened for it, so pairing can later use or close that connection.
 */
package device.pairing;

import app.bluetooth.discovery.Discovery;
import app.ble.gatt.BleCommunicator;
import app.ble.gatt.BleGattCallback;

public class PendingDiscovery extends Discovery {
    public final BleGattCallback connectionCallback;
    public final BleCommunicator connection;

    public PendingDiscovery(Discovery discovery, BleGattCallback connectionCallback, BleCommunicator connection) {
        super(discovery.scanResult, discovery.discoverer, 0L);
        this.connectionCallback = connectionCallback;
        this.connection = connection;
    }
}
