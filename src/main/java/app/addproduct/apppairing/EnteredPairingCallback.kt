package app.addproduct.apppairing

import bluetooth.core.BleError
import bluetooth.core.ResultCallback

/**
 * Marks pairing as in progress once the device has entered pairing.
 */
internal class EnteredPairingCallback(private val binder: PairingEnterBinder) : ResultCallback<BleError>() {

    //region Overrides
    override fun onResult(result: BleError?) {
        val message = "AppPairingViewModel entered pairing for ${binder.device.deviceIdentifier}"
        binder.viewModel.pairingInProgress.value = true
    }

    //endregion
}
