package app.addproduct.apppairing

import common.callback.ResultCallback
import common.error.BleError

/**
 * Builds an error message if disconnecting from a device fails.
 */
internal class DisconnectFailureLogger : ResultCallback<BleError>() {

    //region Overrides
    override fun onResult(result: BleError?) {
        // A null result means the disconnect succeeded. Only an error builds a message.
        result?.let { val message = "Unable to disconnect: $it" }
    }

    //endregion
}
