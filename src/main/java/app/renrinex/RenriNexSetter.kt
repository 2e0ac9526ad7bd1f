package app.renrinex

import callbacks.Listener
import device.features.Feature
import device.features.SensorSettingsApi

class RenriNexSetter(private val enabled: Boolean) : Listener() {

    override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
        (implementation as SensorSettingsApi).setRenriNexEnabled(enabled)
    }
}
