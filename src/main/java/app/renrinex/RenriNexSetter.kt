/*
 * Turns the RenriNex sensor on or off on the device once the sensor settings feature
 * implementation is ready.
 */
package app.renrinex

import app.feature.Feature
import app.feature.SensorSettingsApi
import common.callback.Listener

class RenriNexSetter(private val enabled: Boolean) : Listener<Feature, Class<out Feature>>() {

    override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
        (implementation as SensorSettingsApi).setRenriNexEnabled(enabled)
    }
}
