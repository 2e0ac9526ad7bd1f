package firmware.dfu;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import common.callback.ResultCallback;
import common.error.BleError;

/**
 * Callback that is used on completion of writing the command that starts the update of a firmware file
 */
public class ReadyCallback extends ResultCallback<Integer>  {
    /**
     * Receives an error if the start command fails or there is no device; success is not reported
     * from here.
     */
    public final ResultCallback<BleError> callback;
    public final FirmwareUpdateApplication app;

    public ReadyCallback(FirmwareUpdateApplication app, ResultCallback<BleError> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public void onResult(Integer status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // With no device there is nothing to disconnect, so the file send is reported as
            // failed.
            if (app.device == null) {
                callback.onResult(new BleError("FirmwareDriver", 0, null));
            }
            else {
                // Run the disconnect task on the main thread after a short delay
                Handler handler = new Handler(Looper.getMainLooper());
                // The 50 ms delay and the main looper both apply to DisconnectTask, which is given
                // this callback and the handler.
                handler.postDelayed(new DisconnectTask(this, handler), 50);
            }
        }
        else {
            callback.onResult(new BleError("FirmwareDriver", 0, null));
        }
    }
}
