/*
 * When device info is ready, copies its name into both productName and name, its model into
 * productModel, and the animation resource looked up by its product code into
 * removeEarbudAnimation.
 */
package app.productsettings.rename

import app.feature.DeviceInfo
import app.feature.Feature
import common.callback.Listener

class ProductDetailsBinder(private val renameViewModel: RenameViewModel) : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        val described = implementation as DeviceInfo

        renameViewModel.productName.postValue(described.name)
        renameViewModel.name.postValue(described.name)
        renameViewModel.productModel.postValue(described.modelName)
        renameViewModel.removeEarbudAnimation.postValue(renameViewModel.imageIdsByCode[described.productCode])
        // Assigned directly, so it is set before the posted LiveData values arrive.
        renameViewModel.productCmf = described.productCode
    }
}
