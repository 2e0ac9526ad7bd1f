package g.a.a.a.sheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.productsettings.ProductSettingsItem
import events.ObservableEvent

/**
 * The state that the dashboard shares with the parts of its bottom sheet: the sheet's events (the header asks the
 * dashboard to open the sheet), how far the module pager is scrolled between two pages, the module shown in the
 * header, the settings item that is opened in the sheet, and the one to open once the sheet shows (the update badge).
 */
class BottomSheetViewModel : ViewModel() {
    /**
     * This is an ObservableEvent, so a configuration change does not open the sheet a second time.
     */
    val sheetEvents = ObservableEvent<Unit>()
    val sheetOffset = MutableLiveData<Float>()
    val sheetNavigation = MutableLiveData<SheetNavigationModel>()
    val selectedItem = MutableLiveData<ProductSettingsItem>()
    /**
     * It is nullable so that it can be set back to null after the sheet has shown the item.
     */
    val sheetItem = MutableLiveData<ProductSettingsItem?>()
}
