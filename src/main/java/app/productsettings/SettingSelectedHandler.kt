package app.productsettings

import app.analytics.Analytics
import app.device.Device
import app.util.s

class SettingSelectedHandler(private val fragment: ProductSettingsFragment,
                             device: Device):
    (ProductSettingsItem) -> Unit {
    override fun invoke(item: ProductSettingsItem) {
        s.q1(Analytics.instance, "productsettings", null, "item", null, null, 26, null)
        fragment.selectSetting(item.title)
        fragment.bottomSheetViewModel.selectedItem.value = item
    }
}
