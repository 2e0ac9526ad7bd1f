package app.dashboard.batteries

import app.callbacks.Listener
import app.device.features.BatteryLevelsFeature
import app.device.features.Feature

import com.priririx.headphones.flows.dashboard.batteries.MultiBatteryViewModel

class MultiBatteryListener constructor(private val modelRef: MultiBatteryViewModel.Ref) : Listener<Feature, Class<*>>() {
    override fun onFeature(implementation: Feature, feature: Class<*>) {
        val multiBattery = implementation as BatteryLevelsFeature
        modelRef.get().updateBatteries(multiBattery.batteries)
        multiBattery.register(modelRef.get())
    }
}
