/*
 * Receives the disconnect result and only logs when an error comes back; success does nothing.
 */
package app.driver.firmware

import common.callback.ResultCallback
import common.error.BleError

internal class TransportCloseCallback(
    private val driver: FirmwareDriver
) : ResultCallback<BleError?>() {
    override fun onResult(result: BleError?) {
        result?.let {
            driver.logger.error("Unable to close transport")
        }
    }
}
