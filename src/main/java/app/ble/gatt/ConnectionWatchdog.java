/*
 * Holds the timer, address and current timeout task that ForcedBleCommunicator schedules for each
 * connection attempt and that BleGattCallback cancels on connection state changes.
 */
package app.ble.gatt;

import java.util.Timer;
import java.util.TimerTask;

import common.logging.Logger;
import common.logging.LoggerFactory;

public class ConnectionWatchdog {

    public final Timer timer;

    public final Logger logger;
    public final String address;
    public TimerTask watchdogTask;

    public ConnectionWatchdog (Timer timer, String address) {
        this.logger = LoggerFactory.getLogger(ConnectionWatchdog.class);
        this.timer = timer;
        this.address = address;
    }
}
