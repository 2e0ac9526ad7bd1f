package app.addproduct.apppairing

import app.device.Device
import app.feature.Feature
import app.feature.PairingFeature
import common.callback.Listener

/**
 * Binds an [EnteredPairingCallback] to a [PairingFeature] implementation.
 */
internal class PairingEnterBinder(val device: Device, val viewModel: AppPairingViewModel) : Listener<Feature, Class<*>>() {

    //region Overrides
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as PairingFeature).onPairingStarted(EnteredPairingCallback(this))
    }

    //endregion
}
