package app.addproduct.apppairing

import app.device.feature.Feature
import app.device.feature.PairingFeature
import bluetooth.core.Listener

/**
 * Clears the entered callback of a [PairingFeature] implementation.
 */
internal class PairingClearBinder : Listener<Feature, Class<out Feature>>() {

    //region Overrides
    override fun onFeatureAdded(implementation: Feature, feature: Class<out Feature>) {
        (implementation as PairingFeature).clearEnteredCallback(null)
    }

    //endregion
}
