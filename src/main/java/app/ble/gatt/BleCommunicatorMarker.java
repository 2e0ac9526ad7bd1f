package app.ble.gatt;

/**
 * Marker interface implemented by BLE communicators.
 */
public interface BleCommunicatorMarker {

}
