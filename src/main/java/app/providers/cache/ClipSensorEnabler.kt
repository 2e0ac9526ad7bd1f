package app.providers.cache

import device.feature.ClipSensorApi
import device.feature.Feature
import featurebinding.Listener

class ClipSensorEnabler(private val enabled: Boolean): Listener() {

  override fun bind(implementation: Feature, feature: Class<out Feature>) {
    (implementation as ClipSensorApi).let {
      it.setEnabled(enabled)
    }
  }
}
