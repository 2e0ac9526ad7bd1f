/*
 * Once pairing mode is ready, this subscribes the view model to "inPairingMode" changes and
 * signals the exit at once if the device is already out of pairing mode.
 */
package app.connections.newconnection

import app.feature.Feature
import app.feature.PairingModeFeature
import common.callback.Listener

internal class PairingModeFeatureListener(private val viewModel: NewConnectionViewModel) : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as PairingModeFeature).let {
            it.addPropertyChangeListener("inPairingMode", viewModel)
            if (!it.isInPairingMode) {
                viewModel.hasLeftPairingMode.call()
            }
        }
    }
}
