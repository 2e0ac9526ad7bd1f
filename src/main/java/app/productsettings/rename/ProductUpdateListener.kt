package app.productsettings.rename

import app.bluetooth.implementation.DeviceRename
import app.bluetooth.implementation.Feature

class ProductUpdateListener(val renameViewModel: RenameViewModel, val deviceKey: String) : app.util.FeatureCallback<Feature, Class<out Feature>>() {
    override fun onFeature(implementation: Feature, feature: Class<out Feature>) {
        (implementation as DeviceRename).let { deviceRename ->
            if (deviceRename.validate(deviceKey)) {
                deviceRename.listen(deviceKey, RenameCompletionListener(this))
            }
        }

    }
}
