/*
 * Handles the user toggling the RenriNex switch: it logs the change for analytics, records the new
 * enabled flag with the current sensitivity, and queues a RenriNexSetter on the device's sensor
 * settings feature.
 */
package app.renrinex

import android.widget.CompoundButton
import app.analytics.Analytics
import com.priririx.headphones.flows.productsettings.renrinex.RenriNexFragment
import app.feature.SensorSettingsApi
import app.util.AppUtils

class RenriNexSwitchListener(private val fragment: RenriNexFragment) :
        CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        Analytics.instance.trackNavigation("productsettings.renrinex", AppUtils.toEnableString(isChecked), null, null, null)
        fragment.viewModel.pushRenriNexConfig(isChecked, fragment.viewModel.sensitivity.value?.ordinal)
        // Nothing is sent when there is no device or the device lacks the sensor settings
        // component.
        fragment.viewModel.device?.getComponent(SensorSettingsApi::class.java)?.also { ss ->
            ss.prepareFeature(SensorSettingsApi::class.java, RenriNexSetter(isChecked))
        }
    }
}
