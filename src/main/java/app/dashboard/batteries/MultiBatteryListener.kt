/*
 * Connects a ready battery-levels feature to the multi-battery view model by pushing the current
 * levels once and then registering the model for later property changes.
 */
package app.dashboard.batteries

import common.callback.Listener
import app.feature.BatteryLevelsFeature
import app.feature.Feature

import com.priririx.headphones.flows.dashboard.batteries.MultiBatteryViewModel

class MultiBatteryListener constructor(private val modelRef: MultiBatteryViewModel.Ref) : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        val multiBattery = implementation as BatteryLevelsFeature
        // Seeding before registering lets the model show the current levels without waiting for a
        // change.
        modelRef.get().updateBatteries(multiBattery.batteryLevels)
        multiBattery.addPropertyChangeListener(modelRef.get())
    }
}
