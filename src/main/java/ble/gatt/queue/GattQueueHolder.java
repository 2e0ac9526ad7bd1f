package ble.gatt.queue;

/**
 * Holder handed to the queue factories; it carries no state
 */
public class GattQueueHolder {

    /**
     * Only checked for non-null when a timeout starts.
     */
    public GattQueueHolder() {

    }
}
