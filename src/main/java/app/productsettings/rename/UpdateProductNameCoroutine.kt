/*
 * Saves a confirmed rename by looking up the stored product by the device identifier and updating
 * it with a copy whose name is deviceKey. If no product is stored, nothing changes. run suspends,
 * so it must be called from a coroutine.
 */
package app.productsettings.rename

import app.device.Device

class UpdateProductNameCoroutine(private val device: Device, private val renameViewModel: RenameViewModel, private val deviceKey: String){
    suspend fun run(){
        val product = renameViewModel.addedProductStore.findByIdentifier(device.identifier)
        product?.let { product ->
            renameViewModel.addedProductStore.update(
                product.copy(
                    name = deviceKey
                    )
            )

            val message = "Updated product $product in database with new name: $deviceKey"
        }
    }
}
