/*
 * Sends a fixed sleep timer duration, in seconds, to the device once the sleep timer feature
 * implementation is ready.
 */
package app.providers.geo

import app.feature.Feature
import common.callback.Listener
import app.feature.SleepTimerApi

class StandbyTimeoutSetter(private val timeoutSeconds: Int) : Listener<Feature, Class<out Feature>>() {

    override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
        (implementation as SleepTimerApi).setSleepTimer(timeoutSeconds)
    }
}
