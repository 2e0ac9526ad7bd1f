/*
 * Checked-change listeners for the noise-cancelling and passthrough switches of
 * NoiseCancelFragment; the shared onCheckedChanged forwards the new state to each subclass's
 * updateMode, which logs analytics and writes the state through the fragment's view model.
 */
package app.anc.settings

import android.widget.CompoundButton
import app.analytics.Analytics
import app.device.anc.AncLevel
import app.util.AppUtils

sealed class NoiseSwitchListener(protected val owner: NoiseCancelFragment) : CompoundButton.OnCheckedChangeListener {
    protected abstract fun updateMode(on: Boolean)

    class AncModeListener(owner: NoiseCancelFragment) : NoiseSwitchListener(owner) {
        override fun updateMode(on: Boolean) {
            // Switching on while a profile other than OFF is active changes nothing
            if (on && owner.viewModel.activeProfile.value != AncLevel.OFF.identifier) {
                return
            }
            // Reached when switching off in any state, or on while the profile is OFF; with a null
            // profile, switching on returns above.
            Analytics.instance.trackNavigation("productsettings.noisecancellation", "anc", AppUtils.toEnableString(on), null, null)
            // The fragment's next radio-group callback then skips its level analytics, since this
            // switch has already logged the change.
            owner.sendAnalyticsOnLevelChange = false
            owner.viewModel.setAncEnabled(on)
        }
    }

    class PassthroughListener(owner: NoiseCancelFragment) : NoiseSwitchListener(owner) {
        override fun updateMode(on: Boolean) {
            Analytics.instance.trackNavigation("productsettings.noisecancellation", "passthrough", AppUtils.toEnableString(on), null, null)
            owner.viewModel.setPassthroughEnabled(on)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        updateMode(isChecked)
    }
}
