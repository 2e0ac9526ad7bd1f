/*
 * When the clip sensor feature is ready, copies its enabled state into the cache store and
 * registers the store for later changes; any other feature type throws ClassCastException.
 */
package app.providers.cache

import app.feature.ClipSensorApi
import app.feature.Feature
import common.callback.Listener

class ClipSensorBinder(private val handler: CacheStore): Listener<Feature, Class<out Feature>>() {

  override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
    (implementation as ClipSensorApi).let {
      handler.clipSensorEnabled.postValue(it.isClipSensorEnabled)
      it.addObserver(handler)
      it.addPropertyChangeListener(handler)
    }
  }
}
