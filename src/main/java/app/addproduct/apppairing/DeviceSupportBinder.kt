package app.addproduct.apppairing

import app.cache.monitor.Result
import app.device.Device
import app.device.feature.DeviceInfo
import app.device.feature.DeviceRename
import app.device.feature.Feature
import bluetooth.core.Listener

/**
 * Stores the paired device, or reports an error if it has no [DeviceRename] implementation.
 */
internal class DeviceSupportBinder(val viewModel: AppPairingViewModel, val device: Device, val pairingResult: Result.Success) : Listener<Feature, Class<out Feature>>() {

    //region Overrides
    override fun onFeatureAdded(implementation: Feature, feature: Class<out Feature>) {
        (implementation as DeviceInfo).let { deviceInfo ->
            device.getComponent(DeviceRename::class.java)?.apply {
                addListener(DeviceRename::class.java, ProductNameBinder(deviceInfo, this@DeviceSupportBinder))
            } ?: run {
                viewModel.storeDeviceResult.value = Result.Error(null, device)
            }
        }
    }

    //endregion
}
