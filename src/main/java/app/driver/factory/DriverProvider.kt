/*
 * Contract for getting a device's driver from its product model, reboot watcher and handler.
 */
package app.driver.factory

import android.os.Handler
import app.device.Device
import app.device.driver.DeviceState
import app.reboot.RebootWatcher
import app.rpc.config.ProductModel

interface DriverProvider {
    fun getOrCreateDriver(rpcProduct: ProductModel, device: Device, rebootWatcher: RebootWatcher, handler: Handler): DeviceState
}
