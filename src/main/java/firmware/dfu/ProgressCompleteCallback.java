/*
 * Handles the result of writing the last slice of a firmware file. A failed write reports an error
 * through the app's completionListener; success first reports 100 percent progress and then
 * completion with a null error.
 */
package firmware.dfu;

import android.bluetooth.BluetoothGatt;

import common.callback.ResultCallback;
import common.error.BleError;

/**
 * Callback that is used on completion of all the chunks for a firmware file
 */
public class ProgressCompleteCallback extends ResultCallback<Integer> {
    public final FirmwareUpdateApplication app;

    public ProgressCompleteCallback(FirmwareUpdateApplication app) {
        this.app = app;
    }

    @Override
    public void onResult(Integer status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            app.log.error("PXInternalFirmwareApplication: Unable to transfer the last firmware data to the device, raising error");
            app.completionListener.onResult(new BleError("FirmwareDriver", 0, null));
            return;
        }
        app.progressListener.onResult(100);
        app.completionListener.onResult(null);
    }
}
