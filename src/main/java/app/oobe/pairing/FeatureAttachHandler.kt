package app.oobe.pairing

import app.device.Feature
import app.device.PairingModeFeature
import app.device.listener.Listener

class FeatureAttachHandler(val owner: ProfileViewModel) : Listener<Feature, Class<*>>() {

    override fun onAttach(implementation: Feature, feature: Class<*>) {
        val pairingModeFeature = implementation as PairingModeFeature
        owner.pairingModeState.value = pairingModeFeature.pairingState
        pairingModeFeature.setOwner(owner)
    }
}
