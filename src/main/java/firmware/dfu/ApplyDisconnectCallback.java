package firmware.dfu;

import common.callback.ResultCallback;
import common.error.BleError;

/**
 * Callback that is used on completion after disconnection of the device. It is triggered after the
 * "applyAll" command is sent to the device
 */
public class ApplyDisconnectCallback extends ResultCallback<BleError> {
    public final FirmwareUpdateApplication app;

    public ApplyDisconnectCallback(FirmwareUpdateApplication app) {
        this.app = app;
    }

    @Override
    public void onResult(BleError error) {
        // A null error means the disconnect succeeded. Either way the outcome is only logged, and
        // nothing is retried.
        if (error == null) {
            app.log.info("PXInternalFirmwareApplication: Disconnection from the device in applyAll successful");
        }
        else {
            app.log.warn("PXInternalFirmwareApplication: Error disconnecting from the device in applyAll - %s", error);
        }
    }
}
