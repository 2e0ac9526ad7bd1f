package app.productsettings.rename

import app.bluetooth.implementation.DeviceInfo
import app.bluetooth.implementation.Feature

class ProductDetailsBinder(private val renameViewModel: RenameViewModel) : app.util.FeatureCallback<Feature, Class<out Feature>>() {
    override fun onFeature(implementation: Feature, feature: Class<out Feature>) {
        val described = implementation as DeviceInfo

        renameViewModel.productName.postValue(described.name)
        renameViewModel.productModel.postValue(described.model)
        renameViewModel.removeEarbudAnimation.postValue(renameViewModel.imageIdsByCode[described.cmf])
        renameViewModel.productCmf = described.cmf
    }
}
