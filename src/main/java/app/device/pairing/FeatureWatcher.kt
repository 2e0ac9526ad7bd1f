package app.device.pairing

import app.feature.Feature
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

// Invokes the callback once, as soon as the watched feature reports itself prepared.
class FeatureWatcher(
    val feature: Feature,
    val featureClass: Class<out Feature>,
    val callback: () -> Unit
) : PropertyChangeListener {
    /**
     * Any property change triggers a fresh readiness check. The listener detaches before calling
     * back, so this watcher calls back at most once.
     */
    override fun propertyChange(event: PropertyChangeEvent) {
        val preparedFeature = feature.isFeatureReady(featureClass)

        if (preparedFeature) {
            feature.removePropertyChangeListener(this)
            callback()
        }
    }
}
