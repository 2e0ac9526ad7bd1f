/*
 * BleCommunicator variant that forces the LE transport when opening a GATT and guards each
 * connection attempt with a watchdog. Its connectGatt replaces any earlier watchdog task and
 * schedules a new WatchdogTimeoutTask on the watchdog's timer. It then opens a new GATT with a
 * fresh operation queue, or asks the existing GATT to connect again. BleGattCallback cancels the
 * task on the next connection state change; if none arrives in time, the task calls
 * handleDiscoveryLost.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import app.bluetooth.discovery.Discovery;
import ble.gatt.queue.GattQueueHolder;
import ble.gatt.queue.OperationQueue;

import java.util.Timer;

public class ForcedBleCommunicator extends BleCommunicator {

    /**
     * 35000 ms, i.e. 35 seconds per attempt before the timeout task fires.
     */
    private static final long CONNECTION_WATCHDOG_TIMEOUT = 35000L;

    public ForcedBleCommunicator(Context context, BluetoothDevice device, BleGattCallback gattCallback, Discovery discovery, Handler handler) {
        // Uses a priority queue factory when none is given.
        this(context, device, gattCallback, discovery, handler, new OperationQueue.PriorityQueueFactory());
    }

    public ForcedBleCommunicator(Context context, BluetoothDevice device, BleGattCallback gattCallback, Discovery discovery, Handler handler, OperationQueue.QueueFactory transportFactory) {
        super(context, device, gattCallback, discovery, handler, transportFactory, new GattQueueHolder());
        // The watchdog gets its own Timer, whose thread runs the timeout task.
        this.watchdog = new ConnectionWatchdog(new Timer(), this.device.getAddress());
    }

    @Override
    public void connectGatt() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Dropped if a disconnect ran after this task was posted, before any watchdog is
                // scheduled.
                if (connectionState == CONNECTION_STATE_DISCONNECTED) {
                    return;
                }
                // Cancelling the previous task keeps only one timeout pending, for example after a
                // connect retry.
                if (watchdog.watchdogTask != null) {
                    watchdog.watchdogTask.cancel();
                }
                watchdog.watchdogTask = new WatchdogTimeoutTask(ForcedBleCommunicator.this);
                try {
                    watchdog.timer.schedule(watchdog.watchdogTask, CONNECTION_WATCHDOG_TIMEOUT);
                } catch (IllegalStateException e) {
                    // Timer.schedule throws IllegalStateException when the task was already
                    // scheduled or cancelled or the timer was cancelled; the error is logged and
                    // the attempt continues without a timeout.
                    watchdog.timer.purge();
                    watchdog.logger.error("BLEConnectionWatchdog: Could't schedule timer, the timer is either already scheduled, cancelled or thread terminated. Exception: %s", e);
                }

                if (gatt == null) {
                    logger.debug("%s gatt instance null, initialising { Name: %s, Address: %s, Bond State: %d }", this.getClass().getSimpleName(), device.getName(), device.getAddress(), device.getBondState());
                    // A new queue goes with every new GATT, and TRANSPORT_LE requests a Bluetooth
                    // LE link.
                    transport = transportFactory.create(ForcedBleCommunicator.this, ForcedBleCommunicator.this, transportConfig);
                    //Only works on marshmallow and above
                    logger.debug("ForcedTransportBleCommunicator: Calling the Marshmallow connectGatt method");
                    gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
                } else {
                    logger.debug("%s calling connect on existing gatt instance", this.getClass().getSimpleName());
                    // The existing GATT is asked to reconnect instead of being replaced.
                    gatt.connect();
                }
            }
        });
    }
}
