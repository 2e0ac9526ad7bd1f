package app.driver.firmware

import common.callback.ResultCallback
import common.error.BleError

internal class TransportCloseCallback(
    private val driver: FirmwareDriver
) : ResultCallback() {
    override fun onComplete(result: Any?) {
        (result as BleError?)?.let {
            driver.logger.error("Unable to close transport")
        }
    }
}
