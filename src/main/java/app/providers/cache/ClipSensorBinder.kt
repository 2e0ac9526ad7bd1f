package app.providers.cache

import device.feature.ClipSensorApi
import device.feature.Feature
import featurebinding.Listener

class ClipSensorBinder(private val handler: CacheStore): Listener() {

  override fun bind(implementation: Feature, feature: Class<out Feature>) {
    (implementation as ClipSensorApi).let {
      handler.cache.add(it.deviceId)
      it.addCallback(handler)
      it.addListener(handler)
    }
  }
}
