/*
 * Creates one DeviceState driver per device and caches it by the device identifier, choosing the
 * driver class from the product model.
 */
package app.driver.factory

import android.os.Handler
import app.device.Device
import app.device.DeviceIdentifier
import app.device.driver.DeviceState
import app.gaia.device.component.ComponentRegistry
import app.reboot.RebootWatcher
import app.rpc.config.ProductModel
import firmware.FirmwareDriver

class DriverFactory : DriverProvider {
    private val drivers = mutableMapOf<DeviceIdentifier, DeviceState>()

    /**
     * getOrPut returns the cached driver for an identifier already seen, so a later call with a
     * different model, watcher or handler still gets the first driver.
     */
    override fun getOrCreateDriver(
        rpcProduct: ProductModel,
        device: Device,
        rebootWatcher: RebootWatcher,
        handler: Handler
    ): DeviceState = drivers.getOrPut(device.identifier) {
        when (rpcProduct) {
            // PI5 and PI7 get the gaia driver with a new ComponentRegistry. All other models get
            // the firmware driver, which uses the handler.
            ProductModel.PI5,
            ProductModel.PI7 -> app.firmware.gaia.FirmwareDriver(
                device,
                rebootWatcher,
                ComponentRegistry()
            )
            else -> FirmwareDriver(device, rebootWatcher, handler)
        }
    }
}
