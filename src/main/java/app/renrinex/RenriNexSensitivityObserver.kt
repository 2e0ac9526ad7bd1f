/*
 * Mirrors the observed sensitivity onto the RenriNex screen by checking the matching radio button
 * through checkSilently, which is given the sensitivity radio group and the fragment, so the
 * buttons stay in step with the view model.
 */
package app.renrinex

import android.widget.RadioButton
import android.widget.RadioGroup
import com.priririx.headphones.R
import com.priririx.headphones.flows.productsettings.renrinex.RenriNexFragment
import app.util.checkSilently
import androidx.lifecycle.Observer

class RenriNexSensitivityObserver<T>(private val fragment: RenriNexFragment) : Observer<T> {

    override fun onChanged(value: T) {
        (value as RenriNexSensitivity?)?.let {
            // Each of the three entries maps to its own button in the same radio group, so a new
            // entry would need both a new branch and a new button.
            when (it) {
                RenriNexSensitivity.Less -> {
                    fragment.requireView().findViewById<RadioButton>(R.id.renriNexRadioButtonLess).checkSilently(
                            true,
                            fragment.requireView().findViewById<RadioGroup>(R.id.renriNexSensitivityButtons),
                            fragment)
                }
                RenriNexSensitivity.Normal -> {
                    fragment.requireView().findViewById<RadioButton>(R.id.renriNexRadioButtonNormal).checkSilently(
                            true,
                            fragment.requireView().findViewById<RadioGroup>(R.id.renriNexSensitivityButtons),
                            fragment)
                }
                RenriNexSensitivity.More -> {
                    fragment.requireView().findViewById<RadioButton>(R.id.renriNexRadioButtonMore).checkSilently(
                            true,
                            fragment.requireView().findViewById<RadioGroup>(R.id.renriNexSensitivityButtons),
                            fragment)
                }
            }
        }
    }
}
