package app.providers.geo

import callbacks.Listener
import device.features.Feature
import device.features.SleepTimerApi

class StandbyTimeoutSetter(private val timeoutSeconds: Int) : Listener() {

    override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
        (implementation as SleepTimerApi).setStandbyTimeout(timeoutSeconds)
    }
}
