package app.renrinex

import android.widget.RadioButton
import android.widget.RadioGroup
import com.priririx.headphones.R
import com.priririx.headphones.flows.productsettings.renrinex.RenriNexFragment
import app.util.s
import androidx.lifecycle.Observer

class RenriNexSensitivityObserver<T>(private val fragment: RenriNexFragment) : Observer<T> {

    override fun onChanged(value: T) {
        (value as RenriNexSensitivity?)?.let {
            when (it) {
                RenriNexSensitivity.Less -> {
                    s.w1(
                            fragment.requireView().findViewById<RadioButton>(R.id.renriNexRadioButtonLess),
                            true,
                            fragment.requireView().findViewById<RadioGroup>(R.id.renriNexSensitivityButtons),
                            fragment)
                }
                RenriNexSensitivity.Normal -> {
                    s.w1(
                            fragment.requireView().findViewById<RadioButton>(R.id.renriNexRadioButtonNormal),
                            true,
                            fragment.requireView().findViewById<RadioGroup>(R.id.renriNexSensitivityButtons),
                            fragment)
                }
                RenriNexSensitivity.More -> {
                    s.w1(
                            fragment.requireView().findViewById<RadioButton>(R.id.renriNexRadioButtonMore),
                            true,
                            fragment.requireView().findViewById<RadioGroup>(R.id.renriNexSensitivityButtons),
                            fragment)
                }
            }
        }
    }
}
