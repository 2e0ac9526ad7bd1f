/*
 * When the feature is ready, sets the clip sensor to the value given at construction; a feature
 * that is not ClipSensorApi throws ClassCastException.
 */
package app.providers.cache

import app.feature.ClipSensorApi
import app.feature.Feature
import common.callback.Listener

class ClipSensorEnabler(private val enabled: Boolean): Listener<Feature, Class<out Feature>>() {

  override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
    (implementation as ClipSensorApi).let {
      it.setClipSensorEnabled(enabled)
    }
  }
}
