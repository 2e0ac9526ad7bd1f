/*
 * Wraps a stored product with live device lookups. deviceInfo is resolved again by the product's
 * identifier on every access, so the names follow whether the device is currently present.
 */
package addedproducts

import app.device.DeviceManager
import app.feature.DeviceInfo
import app.factory.core.DeviceMetadataRepository

data class DeviceInfoModel(
        val deviceManager: DeviceManager,
        val metadataRepository: DeviceMetadataRepository,
        var addedProduct: AddedProduct
) {

    val deviceInfo: DeviceInfo?
        get() = deviceManager.getDevice(addedProduct.identifier)?.getComponent(DeviceInfo::class.java)

    var hasPendingUpdate = false

    fun getMetadataName(): String {
        // An empty string comes back when the repository has no value or no marketing name.
        return metadataRepository.metadataForModel(getProductName()).value?.marketingName ?: ""
    }

    fun getProductName(): String {
        val deviceInfo = deviceInfo
        // Prefers the live model name, then the stored model, then an empty string.
        return deviceInfo?.modelName ?: addedProduct.model ?: ""
    }
}
