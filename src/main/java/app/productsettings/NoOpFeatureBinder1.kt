/*
 * A listener whose onFeatureReady callback ignores both the feature implementation and its class.
 */
package app.productsettings

import app.feature.Feature
import common.callback.Listener

/**
 * Binds features by doing nothing
 */
class NoOpFeatureBinder1 : Listener<Feature, Class<out Feature>>() {
  override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
  }
}
