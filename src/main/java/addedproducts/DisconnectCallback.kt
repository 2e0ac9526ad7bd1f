/*
 * Maps the disconnect result onto the view model's connection state: any BleError leaves it
 * CONNECTED, and a null result sets DISCONNECTED.
 */
package addedproducts

import app.dashboard.ConnectionState
import app.util.d
import common.callback.ResultCallback
import common.error.BleError

class DisconnectCallback(val callback: DisconnectingCallback) : ResultCallback<BleError?>() {
    override fun onResult(result: BleError?) {
        val state = if (result != null) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED;
        d{"Added product completed disconnect newState:$state"}
        callback.viewModel.connectionState.value = state
    }
}
