/*
 * Each run lowers the factory's threshold by 10 while it is above the floor, otherwise cancels the
 * factory's task; threshold -60 and floor -75 give -70, then -80, then cancellation.
 */
package device.pairing;

/**
 * Reduces the RSSI threshold at specified period
 */
public class RssiThresholdTask implements Runnable {
    public final PxImplementationFactory factory;

    public RssiThresholdTask(PxImplementationFactory factory) {
        this.factory = factory;
    }

    @Override
    public void run() {
        if(factory.rssiThreshold > factory.rssiFloor) {
            factory.rssiThreshold -= 10;
            factory.log.debug("RSSI threshold adjusted to %d", factory.rssiThreshold);
        }
        else {
            factory.rssiTask.cancel(true);
        }
    }
}
