package app.device.driver;

import common.error.BleError;

/**
 * A firmware update of one device as the app follows it: listeners hear its transfer and apply stages.
 */
public interface DeviceState {

    void addListener(BaseDriver.DriverListener listener);

    void removeListener(BaseDriver.DriverListener listener);

    /** Whether the new firmware has been applied without error. */
    boolean isComplete();

    /** Forgets this update, so that the driver can run another. */
    void release();

    /**
     * Hears the update's outcome, apart from the stage-by-stage DriverListener.
     */
    interface Listener {
        void onForegroundRequested(DeviceState state);

        void onFirmwareApplied(DeviceState state);

        void onFirmwareError(DeviceState state, BleError error);
    }
}
