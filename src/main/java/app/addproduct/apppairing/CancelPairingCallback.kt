/*
 * Reacts to a rejected pairing by asking the binder's device to disconnect through its
 * ConnectionFeature component; the BleError argument is never inspected, so a disconnect is
 * requested with or without an error.
 */
package app.addproduct.apppairing

import app.feature.ConnectionFeature
import common.callback.ResultCallback
import common.error.BleError

/**
 * Forces a disconnect when pairing is cancelled.
 */
internal class CancelPairingCallback(private val binder: PairingCancelBinder) : ResultCallback<BleError>() {

    //region Overrides
    override fun onResult(result: BleError?) {
        val message = "AppPairingViewModel cancelled pairing for ${binder.device.identifier}"
        // When the device has no ConnectionFeature component, no disconnect is attempted.
        binder.device.getComponent(ConnectionFeature::class.java)?.apply {
            prepareFeature(ConnectionFeature::class.java, DisconnectBinder())
        } ?: run {
            val missingMessage = "AppPairingViewModel no implementation to disconnect from ${binder.device.identifier}"
        }
    }

    //endregion
}
