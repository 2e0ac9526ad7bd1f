package app.productsettings.rename

import app.device.Device

class ProductListUpdater(private val device: Device, private val renameViewModel: RenameViewModel) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        AddedProductStore.getAll(device)?.let {
            SheetUtils.mainHandlerUpdate(device,
                it.toFeatureList(),
                null)
        }
    }
}
