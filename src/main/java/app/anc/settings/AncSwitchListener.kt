package app.anc.settings

import android.widget.CompoundButton
import app.analytics.Analytics
import app.util.s

class AncSwitchListener(val owner: NoiseCancelFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        s.q1(
            Analytics.instance,
            "productsettings.noisecancellation",
            "anc",
            s.I1(isChecked),
            null,
            null,
            24,
            null
        )
        owner.sendAnalyticsOnLevelChange = false
        owner.viewModel.setAncEnabled(isChecked)
    }

}
