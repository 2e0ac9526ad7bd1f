package firmware.dfu;

import android.bluetooth.BluetoothGatt;

import common.callback.ResultCallback;

/**
 * Callback that is used on completion of the setup of DFU mode notifications/indications on the
 * device.
 */
public class NotifyDfuModeCallback extends ResultCallback<Integer> {
    /**
     * Used only for logging.
     */
    public final FirmwareUpdateApplication app;

    public NotifyDfuModeCallback(FirmwareUpdateApplication app) {
        this.app = app;
    }

    @Override
    public void onResult(Integer status) {
        // The result is only logged; a failed setup neither stops the update nor reaches any
        // listener.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            app.log.error("PXInternalFirmwareApplication: Failed to setup the notifications for CHAR_FW_DFU_MODE - status %d", status);
        }
        else {
            app.log.debug("PXInternalFirmwareApplication: Successfully setup notifications for CHAR_FW_DFU_MODE");
        }
    }
}
