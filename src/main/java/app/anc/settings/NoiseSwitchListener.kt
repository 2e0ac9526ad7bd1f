package app.anc.settings

import android.widget.CompoundButton
import app.analytics.Analytics
import app.device.anc.AncLevel
import app.util.s

sealed class NoiseSwitchListener(protected val owner: NoiseCancelFragment) : CompoundButton.OnCheckedChangeListener {
    protected abstract fun updateMode(on: Boolean)

    class AncModeListener(owner: NoiseCancelFragment) : NoiseSwitchListener(owner) {
        override fun updateMode(on: Boolean) {
            // Switching on while a profile other than OFF is active changes nothing
            if (on && owner.viewModel.activeProfile.value != AncLevel.OFF.identifier) {
                return
            }
            s.q1(Analytics.instance, "productsettings.noisecancellation", "anc", s.I1(on), null, null, 24, null)
            owner.sendAnalyticsOnLevelChange = false
            owner.viewModel.setAncEnabled(on)
        }
    }

    class PassthroughListener(owner: NoiseCancelFragment) : NoiseSwitchListener(owner) {
        override fun updateMode(on: Boolean) {
            s.q1(Analytics.instance, "productsettings.noisecancellation", "passthrough", s.I1(on), null, null, 24, null)
            owner.viewModel.setPassthroughEnabled(on)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        updateMode(isChecked)
    }
}
