package addedproducts

import app.callback.Listener
import app.device.Device
import app.device.feature.DeviceInfo
import app.device.feature.Feature

class DeviceFeatureCallback(
        private val viewModel: AddedProductViewModel,
        private val device: Device) : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        val deviceInfo = implementation as DeviceInfo
        val updated = viewModel.addedProduct.copy(
                name = deviceInfo.name,
                model = deviceInfo.model,
                cmf = deviceInfo.cmf,
                identifier = device.identifier,
                expectedNumberOfModules = viewModel.productProvider.getExpectedNumberOfModules(device))
        if (updated != viewModel.addedProduct) {
            viewModel.addedProduct = updated
            viewModel.updateProduct(viewModel.addedProduct)
        }
    }
}
