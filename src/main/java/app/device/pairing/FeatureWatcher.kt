package app.device.pairing

import devicekit.features.Feature
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

// Invokes the callback once, as soon as the watched feature reports itself prepared.
class FeatureWatcher(
    val feature: Feature,
    val featureClass: Class<out Feature>,
    val callback: () -> Unit
) : PropertyChangeListener {
    override fun propertyChange(event: PropertyChangeEvent) {
        val preparedFeature = feature.isPrepared(featureClass)

        if (preparedFeature) {
            feature.removeListener(this)
            callback()
        }
    }
}
