/*
 * When the device info feature is ready, publishes its product code as the view model's pairing
 * image value. The implementation must be a DeviceInfo, or the cast throws.
 */
package app.oobe.pairing

import app.feature.DeviceInfo
import app.feature.Feature
import app.headphones.core.flows.dashboard.pairing.PairingViewModel
import common.callback.Listener

class FeatureDetachHandler(val owner: PairingViewModel) : Listener<Feature, Class<*>>() {

    @Suppress("SimpleRedundantLet")
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        val deviceInfoFeature = implementation as DeviceInfo
        owner.pairingImage.value = deviceInfoFeature.let {
            deviceInfoFeature.productCode
        }
    }
}
