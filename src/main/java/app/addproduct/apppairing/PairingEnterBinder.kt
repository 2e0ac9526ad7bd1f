package app.addproduct.apppairing

import app.device.Device
import app.device.feature.Feature
import app.device.feature.PairingFeature
import bluetooth.core.Listener

/**
 * Binds an [EnteredPairingCallback] to a [PairingFeature] implementation.
 */
internal class PairingEnterBinder(val device: Device, val viewModel: AppPairingViewModel) : Listener<Feature, Class<out Feature>>() {

    //region Overrides
    override fun onFeatureAdded(implementation: Feature, feature: Class<out Feature>) {
        (implementation as PairingFeature).setEnteredCallback(EnteredPairingCallback(this))
    }

    //endregion
}
