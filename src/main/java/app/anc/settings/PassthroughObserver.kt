/*
 * Copies the view model's passthrough level onto the AncModeFragment slider, except while the user
 * is dragging it; a null level then throws.
 */
package app.anc.settings

import androidx.lifecycle.Observer
import com.priririx.headphones.R
import com.priririx.headphones.flows.customviews.SteppedSeekBarView

class PassthroughObserver(private val owner: AncModeFragment) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        if (!owner.viewModel.isSettingVoicePassthrough) {
            owner.requireView().findViewById<SteppedSeekBarView>(R.id.ambientPassthroughSlider).setProgress(value!!)
        }
    }
}
