package app.addproduct.apppairing

import app.feature.Feature
import app.feature.PairingFeature
import common.callback.Listener
import common.callback.ResultCallback
import common.error.BleError

/**
 * Starts pairing a [PairingFeature] implementation without an entered callback (a single device needs no confirmation animation).
 */
internal class PairingClearBinder : Listener<Feature, Class<*>>() {

    //region Overrides
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as PairingFeature).onPairingStarted(object : ResultCallback<BleError>() {
            // The outcome is ignored, whether success or error. Unlike EnteredPairingCallback,
            // this does not set pairingInProgress.
            override fun onResult(result: BleError?) {}
        })
    }

    //endregion
}
