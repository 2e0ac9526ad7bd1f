/*
 * When the rename feature is ready, renames the device to deviceKey if the feature accepts that
 * name. A rejected name triggers no rename and no RenameCompletionListener, which reads
 * renameViewModel and deviceKey back from this object.
 */
package app.productsettings.rename

import app.feature.DeviceRename
import app.feature.Feature
import common.callback.Listener

class ProductUpdateListener(val renameViewModel: RenameViewModel, val deviceKey: String) : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as DeviceRename).let { deviceRename ->
            if (deviceRename.isValidName(deviceKey)) {
                deviceRename.rename(deviceKey, RenameCompletionListener(this))
            }
        }

    }
}
