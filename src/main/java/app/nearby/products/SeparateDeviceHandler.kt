/*
 * A separation callback for a group: it logs the device it was created for and hands the separated
 * device back to the view model as a nearby device.
 */
package app.nearby.products

import app.device.Device
import app.util.d
import com.priririx.headphones.flows.dashboard.addproduct.nearby.NearbyProductListViewModel

class SeparateDeviceHandler(val viewModel: NearbyProductListViewModel, val device: Device) :
    (Device) -> Unit {

    override fun invoke(separatedDevice: Device) {
        d { "NearbyProductViewModel separating { device: $device }" }
        viewModel.addNearbyDevice(separatedDevice)
    }
}
