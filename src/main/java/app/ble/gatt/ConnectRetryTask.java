/*
 * Posted by BleGattCallback after a retryable connect failure; running it re-enters the
 * communicator's connectGatt.
 */
package app.ble.gatt;

public class ConnectRetryTask implements Runnable {

    public final BleCommunicator communicator;

    public ConnectRetryTask(BleCommunicator communicator) {
        this.communicator = communicator;
    }

    @Override
    public void run() {
        communicator.connectGatt();
    }
}
