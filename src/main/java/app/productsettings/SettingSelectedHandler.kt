/*
 * Selection callback for the adapter: it logs a navigation event, passes the chosen title to the
 * fragment and publishes the item to the bottom sheet view model.
 */
package app.productsettings

import app.analytics.Analytics
import app.device.Device

class SettingSelectedHandler(private val fragment: ProductSettingsFragment,
                             device: Device):
    (ProductSettingsItem) -> Unit {
    override fun invoke(item: ProductSettingsItem) {
        Analytics.instance.trackNavigation("productsettings", null, "item", null, null)
        fragment.selectSetting(item.title)
        fragment.bottomSheetViewModel.selectedItem.value = item
    }
}
