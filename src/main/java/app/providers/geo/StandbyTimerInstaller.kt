package app.providers.geo

import callbacks.Listener
import device.features.Feature
import device.features.SleepTimerApi
import java.util.concurrent.TimeUnit

class StandbyTimerInstaller(private val owner: GeoSession) : Listener() {
    override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
        (implementation as SleepTimerApi).also { sleepTimerApi ->
            owner._standbyTimerValue.j(TimeUnit.SECONDS.toMinutes(sleepTimerApi.getStandbyTimeout().toLong()).toInt())
            sleepTimerApi.addListener(owner)
            sleepTimerApi.addCallback(owner)
        }
    }
}
