/*
 * On a badge click, records a navigation event, asks the bottom sheet to show the software update
 * screen, then sets the view model's connect event to that view model.
 */
package addedproducts

import android.view.View
import app.analytics.Analytics
import app.util.trackNavigation
import app.productsettings.ProductSettingsItem
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.softwareupdate.SoftwareUpdateFragment

class SoftwareUpdateClickListener(
    private val fragment: AddedProductFragment,
) : View.OnClickListener {

    override fun onClick(softwareUpdateBadge: View?) {
        Analytics.instance.trackNavigation(
            "home",
            null,
            "update-available")
        // setValue must run on the main thread, which is where click callbacks arrive.
        fragment.bottomSheetViewModel.sheetItem.setValue(
            ProductSettingsItem(
                R.string.SET_003_03,
                SoftwareUpdateFragment::class.java
            )
        )
        fragment.viewModel?.connectEvent?.value = fragment.viewModel
    }
}
