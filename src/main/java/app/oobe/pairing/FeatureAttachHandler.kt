/*
 * When the pairing mode feature is ready, copies its current pairing state into the view model and
 * stores the feature there. It then subscribes the view model to later "inPairingMode" changes.
 */
package app.oobe.pairing

import app.feature.Feature
import app.feature.PairingModeFeature
import app.headphones.core.flows.dashboard.pairing.PairingViewModel
import common.callback.Listener

class FeatureAttachHandler(val owner: PairingViewModel) : Listener<Feature, Class<*>>() {

    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        val pairingModeFeature = implementation as PairingModeFeature
        owner.inPairingMode.value = pairingModeFeature.isInPairingMode
        owner.pairingModeFeature = pairingModeFeature
        pairingModeFeature.addPropertyChangeListener("inPairingMode", owner)
    }
}
