package app.oobe.pairing

import app.device.DeviceInfo
import app.device.Feature
import app.device.listener.Listener

class FeatureDetachHandler(val owner: ProfileViewModel) : Listener<Feature, Class<*>>() {

    @Suppress("SimpleRedundantLet")
    override fun onAttach(implementation: Feature, feature: Class<*>) {
        val deviceInfoFeature = implementation as DeviceInfo
        owner.deviceInfoState.value = deviceInfoFeature.let {
            deviceInfoFeature.deviceInfo
        }
    }
}
