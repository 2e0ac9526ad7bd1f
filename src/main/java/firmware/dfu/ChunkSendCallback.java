package firmware.dfu;

import android.bluetooth.BluetoothGatt;

import common.callback.ResultCallback;
import common.error.BleError;

/**
 * Callback that is used on completion of sending a chunk of firmware data. The chunk may be
 * 129 bytes in size maximum
 */
public class ChunkSendCallback extends ResultCallback<Integer> {
    /**
     * Owning application, whose progressListener and completionListener receive the results of
     * this chunk.
     */
    public final FirmwareUpdateApplication app;
    /**
     * Start index in data of the chunk this callback acknowledges.
     */
    public final int offset;
    public final byte[] data;
    /**
     * Size of this chunk, at most 129 bytes; the next chunk starts at offset + length.
     */
    public final int length;

    public ChunkSendCallback(FirmwareUpdateApplication app, int offset, byte[] data, int length) {
        this.app = app;
        this.offset = offset;
        this.data = data;
        this.length = length;
    }

    @Override
    public void onResult(Integer status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Progress counts only the bytes before this chunk, e.g. offset 258 of 1000 bytes
            // gives 25.8, which rounds to 26.
            app.progressListener.onResult(Math.round(((float) offset / (float) data.length) * (float) 100));
            // Find the offset of the next chunk in the byte array
            int newOffset = offset + length;
            // Continues the chain: each chunk is written only after the previous write succeeded.
            FirmwareUpdateApplication.sendFirmwareChunk(app, data, newOffset);
        }
        else {
            app.log.error("PXInternalFirmwareApplication: Unable to transfer firmware data to the device, raising error");
            // If for whatever reason we do not get a BLE_GATT_STATUS_SUCCESS, back out, we are failing
            app.completionListener.onResult(new BleError("FirmwareDriver", 0, null));
        }
    }
}
