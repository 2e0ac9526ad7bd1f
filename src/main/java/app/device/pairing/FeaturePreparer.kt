/*
 * Brings a device's feature components to the ready state and reports the outcome through a
 * callback. prepareFeatures resolves each requested class on the device and skips those already
 * ready. For each remaining feature it attaches a FeatureWatcher and then asks that feature to
 * prepare, so completion fires once every pending feature reports ready. checkFeatures instead
 * prepares a single connection feature.
 */
package app.device.pairing

import app.device.Device
import app.feature.ConnectionSide
import app.feature.Feature
import app.feature.VersionApi
import common.callback.Listener

class FeaturePreparer {

    fun prepareFeatures(
        device: Device,
        features: List<Class<out Feature>>,
        completion: ((Boolean) -> Unit)?) {

        // An empty request reports false rather than true.
        if (features.isEmpty()) {
            completion?.invoke(false)
            return
        }

        val featureMap = features.map { it to device.getComponent(it) }.toMap()
        // Classes the device has no component for are dropped, so when none resolve the pending
        // map below is empty and completion gets true.
        val loadedFeatureMap = featureMap.filterNot { (_, feature) -> feature == null } as Map<Class<out Feature>, Feature>
        val noopFeatures = loadedFeatureMap.filterNot { (clazz, feature) -> feature.isFeatureReady(clazz) }
        if (noopFeatures.isEmpty()) {
            completion?.invoke(true)
            return
        }

        // The watcher is attached before prepareFeature, so a change raised during that call is
        // not missed.
        for ((clazz, feature) in noopFeatures) {
            // Completes only when every feature that needed preparing reports itself prepared.
            val preparedCallback = {
                val preparedFeatures = noopFeatures.all { (clazz, feature) -> feature.isFeatureReady(clazz) }
                if (preparedFeatures) {
                    completion?.invoke(true)
                }
            }

            val watcher = FeatureWatcher(feature, clazz, preparedCallback)
            feature.addPropertyChangeListener(watcher)
            feature.prepareFeature(clazz, null)
        }
    }

    fun checkFeatures(device: Device?, callback: (Boolean) -> Unit) {
        if (device == null) {
            callback.invoke(false)
            return
        }

        // ConnectionSide is tried first, and VersionApi only when it is absent. When neither
        // component exists, the callback gets false.
        if (device.hasComponent(ConnectionSide::class.java)) {
            device.getComponent(ConnectionSide::class.java)?.prepareFeature(ConnectionSide::class.java, object : Listener<Feature, Class<*>>() {
                override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
                    val connectionSide = implementation as ConnectionSide
                    callback.invoke(true)
                }
            })
        } else if (device.hasComponent(VersionApi::class.java)) {
            device.getComponent(VersionApi::class.java)?.prepareFeature(VersionApi::class.java, object : Listener<Feature, Class<*>>() {
                override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
                    val connectionMode = implementation as VersionApi
                    callback.invoke(true)
                }
            })
        } else {
            callback.invoke(false)
        }
    }
}
