package app.renrinex

import android.widget.CompoundButton
import app.analytics.Analytics
import com.priririx.headphones.flows.productsettings.renrinex.RenriNexFragment
import app.feature.SensorSettingsApi
import app.util.s

class RenriNexSwitchListener(private val fragment: RenriNexFragment) :
        CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        s.q1(
                Analytics.instance,
                "productsettings.renrinex",
                s.I1(isChecked),
                null,
                null,
                null,
                28,
                null
        )
        fragment.viewModel.pushRenriNexConfig(isChecked, fragment.viewModel.sensitivity.value?.ordinal)
        fragment.viewModel.device?.getComponent(SensorSettingsApi::class.java)?.also { ss ->
            ss.prepareFeature(SensorSettingsApi::class.java, RenriNexSetter(isChecked))
        }
    }
}
