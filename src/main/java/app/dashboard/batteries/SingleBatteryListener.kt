package app.dashboard.batteries

import app.callbacks.Listener
import app.device.features.BatteryStatus
import app.device.features.Feature

import com.priririx.headphones.flows.dashboard.batteries.SingleBatteryViewModel

class SingleBatteryListener(private val modelRef: SingleBatteryViewModel.Ref) : Listener<Feature, Class<*>>() {
    override fun onFeature(implementation: Feature, feature: Class<*>) {
        val batteryFeature = implementation as BatteryStatus
        modelRef.get().updateBattery(batteryFeature)
        batteryFeature.register(modelRef.get())
    }
}
