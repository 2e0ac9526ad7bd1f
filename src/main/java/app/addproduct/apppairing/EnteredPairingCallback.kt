package app.addproduct.apppairing

import common.callback.ResultCallback
import common.error.BleError

/**
 * Marks pairing as in progress once the device has entered pairing.
 */
internal class EnteredPairingCallback(private val binder: PairingEnterBinder) : ResultCallback<BleError>() {

    //region Overrides
    override fun onResult(result: BleError?) {
        val message = "AppPairingViewModel entered pairing for ${binder.device.identifier}"
        // The result is not inspected, so this is set even when an error is passed.
        binder.viewModel.pairingInProgress.value = true
    }

    //endregion
}
