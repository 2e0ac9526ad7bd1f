/*
 * Runs on the watchdog timer's thread when no connection state change cancelled it, logging the
 * owner's state and calling handleDiscoveryLost.
 */
package app.ble.gatt;

import java.util.TimerTask;

public class WatchdogTimeoutTask extends TimerTask {

    public final ForcedBleCommunicator owner;

    public WatchdogTimeoutTask(ForcedBleCommunicator owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.logger.error("BLEConnectionWatchdog reached timeout, calling disconnect { Address: %s, state: %s }", owner.device.getAddress(), owner.connectionState);
        owner.handleDiscoveryLost();
    }
}
