package app.addproduct.apppairing

import app.device.feature.ConnectionFeature
import bluetooth.core.BleError
import bluetooth.core.ResultCallback

/**
 * Forces a disconnect when pairing is cancelled.
 */
internal class CancelPairingCallback(private val binder: PairingCancelBinder) : ResultCallback<BleError>() {

    //region Overrides
    override fun onResult(result: BleError?) {
        val message = "AppPairingViewModel cancelled pairing for ${binder.device.deviceIdentifier}"
        binder.device.getComponent(ConnectionFeature::class.java)?.apply {
            addListener(ConnectionFeature::class.java, DisconnectBinder())
        } ?: run {
            val missingMessage = "AppPairingViewModel no implementation to disconnect from ${binder.device.deviceIdentifier}"
        }
    }

    //endregion
}
