package app.device.pairing

import app.device.Device
import devicekit.features.ConnectionMode
import devicekit.features.ConnectionSide
import devicekit.features.Feature
import listeners.Listener

class FeaturePreparer {

    fun prepareFeatures(
        device: Device,
        features: List<Class<out Feature>>,
        completion: ((Boolean) -> Unit)?) {

        if (features.isEmpty()) {
            completion?.invoke(false)
            return
        }

        val featureMap = features.map { it to device.getComponent(it) }.toMap()
        val loadedFeatureMap = featureMap.filterNot { (_, feature) -> feature == null } as Map<Class<out Feature>, Feature>
        val noopFeatures = loadedFeatureMap.filterNot { (clazz, feature) -> feature.isPrepared(clazz) }
        if (noopFeatures.isEmpty()) {
            completion?.invoke(true)
            return
        }

        for ((clazz, feature) in noopFeatures) {
            // Completes only when every feature that needed preparing reports itself prepared.
            val preparedCallback = {
                val preparedFeatures = noopFeatures.all { (clazz, feature) -> feature.isPrepared(clazz) }
                if (preparedFeatures) {
                    completion?.invoke(true)
                }
            }

            val watcher = FeatureWatcher(feature, clazz, preparedCallback)
            feature.addListener(watcher)
            feature.prepare(clazz, null)
        }
    }

    fun checkFeatures(device: Device?, callback: (Boolean) -> Unit) {
        if (device == null) {
            callback.invoke(false)
            return
        }

        if (device.hasComponent(ConnectionSide::class.java)) {
            device.getComponent(ConnectionSide::class.java)?.prepare(ConnectionSide::class.java, object : Listener<Feature, Class<*>>() {
                override fun onResult(implementation: Feature, feature: Class<*>) {
                    val connectionSide = implementation as ConnectionSide
                    callback.invoke(true)
                }
            })
        } else if (device.hasComponent(ConnectionMode::class.java)) {
            device.getComponent(ConnectionMode::class.java)?.prepare(ConnectionMode::class.java, object : Listener<Feature, Class<*>>() {
                override fun onResult(implementation: Feature, feature: Class<*>) {
                    val connectionMode = implementation as ConnectionMode
                    callback.invoke(true)
                }
            })
        } else {
            callback.invoke(false)
        }
    }
}
