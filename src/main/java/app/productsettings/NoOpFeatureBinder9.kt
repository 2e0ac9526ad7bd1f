package app.productsettings

import device.feature.Feature
import featurebinding.Listener

/**
 * Binds features by doing nothing
 */
class NoOpFeatureBinder9 : Listener() {
  /**
   * Leaves the implementation untouched; nothing is stored, observed or cast.
   */
  override fun bind(implementation: Feature, feature: Class<out Feature>) {
  }
}
