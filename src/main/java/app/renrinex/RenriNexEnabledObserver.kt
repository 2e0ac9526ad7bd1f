package app.renrinex

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.priririx.headphones.R
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch
import com.priririx.headphones.flows.productsettings.renrinex.RenriNexFragment
import app.util.fadeIn
import app.util.fadeOut
import androidx.lifecycle.Observer

/**
 * Observer for tracking the enable state of the wear sensor. Will also show / hide the sensitivity
 * settings when appropriate.
 * @param fragment The fragment whose views are updated.
 */
class RenriNexEnabledObserver<T>(private val fragment: RenriNexFragment) : Observer<T> {

    /**
     * The value must be a Boolean, or the cast throws. Every requireView call throws if the
     * fragment currently has no view.
     */
    override fun onChanged(value: T) {

        // Set the enable text.
        val enabled = value as Boolean
        val enableTextView = fragment.requireView()
                .findViewById<TextView>(R.id.renriNexEnableText)
        enableTextView.setText(
                if (enabled) com.tortenor.headphones.v2.R.string.WSS_001_02
                else com.tortenor.headphones.v2.R.string.WSS_001_03)

        // Set the switch so that we don't trigger any activity based on this
        fragment.requireView().findViewById<DebouncingSilentSwitch>(R.id.renriNexSwitch)
                .setCheckedSilently(enabled)

        // Without sensitivity level support, the sensitivity views are never faded in or out and
        // keep their existing visibility.
        if (fragment.viewModel.renriNexSupportsSensitivityLevels) {
            // Show / hide the sensitivity settings depending on the enabled state.
            for (view in listOf<View>(
                    fragment.requireView().findViewById<TextView>(R.id.renriNexSensitivityText),
                    fragment.requireView().findViewById<RadioGroup>(R.id.renriNexSensitivityButtons))) {
                // The label and the buttons fade together, so they are always both shown or both
                // hidden.
                if (enabled) {
                    view.fadeIn()
                } else {
                    view.fadeOut()
                }
            }
        }
    }
}
