package app.addproduct.apppairing

import app.device.Device
import app.device.feature.Feature
import app.device.feature.PairingFeature
import bluetooth.core.Listener

/**
 * Binds a [CancelPairingCallback] to a [PairingFeature] implementation.
 */
internal class PairingCancelBinder(val viewModel: AppPairingViewModel, val device: Device) : Listener<Feature, Class<out Feature>>() {

    //region Overrides
    override fun onFeatureAdded(implementation: Feature, feature: Class<out Feature>) {
        (implementation as PairingFeature).setCancelCallback(CancelPairingCallback(this))
    }

    //endregion
}
