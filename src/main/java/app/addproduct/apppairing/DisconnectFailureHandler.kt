package app.addproduct.apppairing

import bluetooth.core.BleError
import bluetooth.core.ResultCallback

/**
 * Builds an error message if disconnecting from a device fails.
 */
internal class DisconnectFailureHandler : ResultCallback<BleError>() {

    //region Overrides
    override fun onResult(result: BleError?) {
        result?.let { val message = "Unable to disconnect: $it" }
    }

    //endregion
}
