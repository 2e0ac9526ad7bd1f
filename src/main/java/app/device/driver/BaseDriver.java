/*
 * Holds the shared state and listener dispatch of a firmware update driver. Subclasses do the work
 * in startUpdate and call the raise methods for each stage: transfer started, progress and
 * complete, then application started, progress and complete. Each raise method records its stage
 * in the public fields before notifying listeners. The driver also listens to the device manager
 * and forwards updates of its own device to deviceUpdated. release removes it from the manager's
 * listeners and resets every field, so the driver can run again.
 */
package app.device.driver;

import app.device.Device;
import app.device.DeviceManager;
import common.error.BleError;
import common.logging.Logger;
import common.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the firmware drivers: a firmware update is transferred to the device, then applied (the device reboots into
 * it). The driver raises each stage to its listeners and keeps the stage flags and progress.
 */
public abstract class BaseDriver implements DeviceState, DeviceManager.DeviceManagerListener {

    public final Logger log = LoggerFactory.getLogger(getClass());
    public final Device device;
    /**
     * addListener keeps this list free of duplicates. Each raise method iterates over a copy, so a
     * listener may add or remove listeners during a callback.
     */
    public final List<DriverListener> listeners = new ArrayList<>();

    public boolean transferStarted;
    public boolean applicationStarted;
    public boolean applicationComplete;
    public int transferProgress;
    public int applyProgress;
    public BleError error;

    public BaseDriver(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    /** Starts updating the device with the firmware files in the directory at [path], expecting [version] after. */
    public abstract void startUpdate(String path, String version);

    public abstract boolean isTransferring();

    /** Called when the device's implementations change while this driver follows it. */
    public void deviceUpdated() {
    }

    /** Called when the driver is released. */
    public void onReset() {
    }

    @Override
    public void onDeviceUpdated(DeviceManager manager, Device device) {
        // equals decides which device matches; updates for any other device are ignored.
        if (this.device.equals(device)) {
            deviceUpdated();
        }
    }

    @Override
    public void addListener(DriverListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(DriverListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isComplete() {
        // True only after raiseApplicationComplete with a null error. A failed transfer stores an
        // error but leaves applicationComplete false, so this returns false in that case too.
        return applicationComplete && error == null;
    }

    @Override
    public void release() {
        device.manager.listeners.remove(this);
        // For example, after a failed apply, release clears error, applicationComplete and both
        // progress values, so isComplete returns false and the next update starts from zero.
        transferStarted = false;
        applicationStarted = false;
        applicationComplete = false;
        transferProgress = 0;
        applyProgress = 0;
        error = null;
        onReset();
    }

    public void raiseTransferStarted() {
        transferStarted = true;
        for (DriverListener listener : new ArrayList<>(listeners)) {
            listener.onTransferStarted(this);
        }
    }

    public void raiseTransferProgress(String component, int percentage) {
        transferProgress = percentage;
        for (DriverListener listener : new ArrayList<>(listeners)) {
            listener.onTransferProgress(this, component, percentage);
        }
    }

    public void raiseTransferComplete(BleError error) {
        // Stores the result even on success, so a null here clears an earlier error. The stage
        // flags are left as they are.
        this.error = error;
        for (DriverListener listener : new ArrayList<>(listeners)) {
            if (error == null) {
                listener.onTransferCompleted(this);
            } else {
                listener.onTransferFailed(this, error);
            }
        }
    }

    public void raiseApplicationStarted() {
        applicationStarted = true;
        for (DriverListener listener : new ArrayList<>(listeners)) {
            listener.onApplyStarted(this);
        }
    }

    public void raiseApplicationProgress(String section, int percentage) {
        applyProgress = percentage;
        for (DriverListener listener : new ArrayList<>(listeners)) {
            listener.onApplyProgress(this, section, percentage);
        }
    }

    public void raiseApplicationComplete(BleError error) {
        applicationComplete = true;
        this.error = error;
        if (error == null) {
            // Forces progress to 100 only on success; after a failure it keeps the last reported
            // percentage.
            applyProgress = 100;
        }
        for (DriverListener listener : new ArrayList<>(listeners)) {
            if (error == null) {
                listener.onApplyCompleted(this);
            } else {
                listener.onApplyFailed(this, error);
            }
        }
    }

    public interface DriverListener {
        void onTransferStarted(DeviceState driver);

        void onTransferProgress(DeviceState driver, String currentComponent, int progressPercentage);

        void onTransferFailed(DeviceState driver, BleError error);

        void onTransferCompleted(DeviceState driver);

        void onApplyStarted(DeviceState driver);

        void onApplyProgress(DeviceState driver, String currentComponentName, int progressPercentage);

        void onApplyCompleted(DeviceState driver);

        void onApplyFailed(DeviceState driver, BleError error);
    }
}
