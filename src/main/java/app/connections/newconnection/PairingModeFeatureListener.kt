package app.connections.newconnection

import app.device.features.Feature
import app.device.features.PairingModeFeature
import app.events.Listener

internal class PairingModeFeatureListener(private val viewModel: NewConnectionViewModel) : Listener() {
    override fun <F : Feature<F>> onFeatureAdded(implementation: F, feature: Class<F>) {
        (implementation as PairingModeFeature).let {
            it.addListener(viewModel)
            if (!it.isInPairingMode) {
                viewModel.hasLeftPairingMode.call()
            }
        }
    }
}
