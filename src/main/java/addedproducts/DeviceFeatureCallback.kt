/*
 * Refreshes the stored product once device information is ready. A copy of the view model's
 * addedProduct takes the device's name, model, product code, identifier and module count, and
 * replaces the stored product only when the copy differs.
 */
package addedproducts

import common.callback.Listener
import app.device.Device
import app.feature.DeviceInfo
import app.feature.Feature

class DeviceFeatureCallback(
        private val viewModel: AddedProductViewModel,
        private val device: Device) : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        // The cast assumes only DeviceInfo is delivered; any other Feature type throws
        // ClassCastException.
        val deviceInfo = implementation as DeviceInfo
        val updated = viewModel.addedProduct.copy(
                name = deviceInfo.name,
                model = deviceInfo.modelName,
                cmf = deviceInfo.productCode,
                identifier = device.identifier,
                expectedNumberOfModules = viewModel.moduleRegistry.countModules(device))
        if (updated != viewModel.addedProduct) {
            viewModel.addedProduct = updated
            viewModel.updateProductInDatabase(viewModel.addedProduct)
        }
    }
}
