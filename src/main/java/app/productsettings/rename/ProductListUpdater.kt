/*
 * Callback for checkFeatures whose Boolean argument is ignored; it gathers the required features
 * of every module registered for the device and asks the registry to prepare them, with no
 * listener.
 */
package app.productsettings.rename

import app.device.Device

class ProductListUpdater(private val device: Device, private val renameViewModel: RenameViewModel) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        renameViewModel.moduleRegistry.modulesFor(device)?.let {
            renameViewModel.deviceListenerRegistry.prepareFeatures(device,
                it.flatMap { module -> module.requiredFeatures },
                null)
        }
    }
}
