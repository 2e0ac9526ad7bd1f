package app.addproduct.apppairing

import app.device.Device
import app.feature.Feature
import app.feature.PairingFeature
import common.callback.Listener

/**
 * Binds a [CancelPairingCallback] to a [PairingFeature] implementation.
 */
internal class PairingCancelBinder(val viewModel: AppPairingViewModel, val device: Device) : Listener<Feature, Class<*>>() {

    //region Overrides
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as PairingFeature).onPairingRejected(CancelPairingCallback(this))
    }

    //endregion
}
