/*
 * Connects a ready battery-status feature to the single-battery view model by seeding it with the
 * current status and then subscribing it to property changes.
 */
package app.dashboard.batteries

import common.callback.Listener
import app.feature.BatteryStatus
import app.feature.Feature

import com.priririx.headphones.flows.dashboard.batteries.SingleBatteryViewModel

class SingleBatteryListener(private val modelRef: SingleBatteryViewModel.Ref) : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        val batteryFeature = implementation as BatteryStatus
        modelRef.get().updateBattery(batteryFeature)
        batteryFeature.addPropertyChangeListener(modelRef.get())
    }
}
