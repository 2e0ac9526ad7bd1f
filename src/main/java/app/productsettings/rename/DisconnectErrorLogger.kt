/*
 * Result callback for a disconnect request from DisconnectRequester; only a non-null BleError is
 * acted on.
 */
package app.productsettings.rename

import common.callback.ResultCallback
import common.error.BleError

class DisconnectErrorLogger : ResultCallback<BleError>() {
    override fun onResult(throwable: BleError?) {
        if (throwable != null) {
            val message = "Unable to disconnect: $throwable"
        }
    }
}
