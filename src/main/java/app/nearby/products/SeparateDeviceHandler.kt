package app.nearby.products

import app.device.Device
import app.util.debug
import com.priririx.headphones.flows.dashboard.addproduct.nearby.NearbyProductListViewModel

class SeparateDeviceHandler(val viewModel: NearbyProductListViewModel, val device: Device) :
    (Device) -> Unit {

    override fun invoke(separatedDevice: Device) {
        debug { "NearbyProductViewModel separating { device: $device }" }
        viewModel.addNearbyDevice(separatedDevice)
    }
}
