/*
 * Once the sleep timer feature is ready, publishes its current timeout to the session in whole
 * minutes and then registers the session for later changes.
 */
package app.providers.geo

import app.feature.Feature
import common.callback.Listener
import app.feature.SleepTimerApi
import java.util.concurrent.TimeUnit

class StandbyTimerInstaller(private val owner: GeoSession) : Listener<Feature, Class<out Feature>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
        (implementation as SleepTimerApi).also { sleepTimerApi ->
            owner._standbyTimerValue.postValue(TimeUnit.SECONDS.toMinutes(sleepTimerApi.sleepTimerSeconds.toLong()).toInt())
            sleepTimerApi.addPropertyChangeListener(owner)
            sleepTimerApi.addObserver(owner)
        }
    }
}
