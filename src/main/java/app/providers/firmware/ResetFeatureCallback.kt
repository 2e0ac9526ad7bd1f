package app.providers.firmware

import app.device.feature.Feature
import app.device.feature.ResetFeature
import app.listeners.Listener

class ResetFeatureCallback : Listener<Feature, Class<*>>() {
    override fun onAvailable(implementation: Feature, feature: Class<*>) {
        (implementation as ResetFeature).reset()
    }
}
