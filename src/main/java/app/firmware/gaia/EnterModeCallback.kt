/*
 * Handles the result of asking for firmware-update mode. A null result runs the success action.
 * Any error is logged and ends the transfer with that error.
 */
package app.firmware.gaia

import common.callback.ResultCallback
import common.error.BleError

class EnterModeCallback(
    private val handler: FirmwareDriver,
    private val onSuccess: () -> Unit
) : ResultCallback<BleError?>() {

    override fun onResult(value: BleError?) {
        if (value == null) {
            onSuccess()
        } else {
            handler.log.error("Failed to enter firmware update mode ($value)")
            handler.raiseTransferComplete(value)
        }
    }

}
