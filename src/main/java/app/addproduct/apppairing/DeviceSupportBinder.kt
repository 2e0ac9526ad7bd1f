/*
 * Continues pairing once DeviceInfo is ready by checking the device for a DeviceRename component;
 * if present, a ProductNameBinder records the product and later reports pairingResult, otherwise
 * storeDeviceResult gets an Error carrying the device.
 */
package app.addproduct.apppairing

import app.cache.monitor.Result
import app.device.Device
import app.feature.DeviceInfo
import app.feature.DeviceRename
import app.feature.Feature
import common.callback.Listener

/**
 * Stores the paired device, or reports an error if it has no [DeviceRename] implementation.
 */
internal class DeviceSupportBinder(val viewModel: AppPairingViewModel, val device: Device, val pairingResult: Result.Success<Device>) : Listener<Feature, Class<*>>() {

    //region Overrides
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as DeviceInfo).let { deviceInfo ->
            device.getComponent(DeviceRename::class.java)?.apply {
                prepareFeature(DeviceRename::class.java, ProductNameBinder(deviceInfo, this@DeviceSupportBinder))
            } ?: run {
                // This error is set directly, whereas the success result is posted later from a
                // coroutine.
                viewModel.storeDeviceResult.value = Result.Error(data = device)
            }
        }
    }

    //endregion
}
