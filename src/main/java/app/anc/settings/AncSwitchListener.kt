/*
 * Handles the noise-cancellation switch: each change logs a navigation event with the enable
 * state, then passes the state to the owner's view model.
 */
package app.anc.settings

import android.widget.CompoundButton
import app.analytics.Analytics
import app.util.AppUtils

class AncSwitchListener(val owner: NoiseCancelFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        Analytics.instance.trackNavigation("productsettings.noisecancellation", "anc", AppUtils.toEnableString(isChecked), null, null)
        // Clears the owner's level-change analytics flag before the view model call.
        owner.sendAnalyticsOnLevelChange = false
        owner.viewModel.setAncEnabled(isChecked)
    }

}
