/*
 * Mirrors a boolean passthrough state onto the ambient passthrough switch, description and slider
 * of the owning AncModeFragment's view, dimming and disabling the controls when it is false.
 */
package app.anc.settings

import android.widget.TextView
import androidx.lifecycle.Observer
import com.priririx.headphones.R
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch
import com.priririx.headphones.flows.customviews.SteppedSeekBarView

class AmbientSwitchObserver(private val owner: AncModeFragment) : Observer<Boolean?> {
    override fun onChanged(on: Boolean?) {
        // A null update throws NullPointerException here.
        val active = on!!

        owner.requireView().findViewById<DebouncingSilentSwitch>(R.id.ambientPassthroughSwitch).setCheckedSilently(active)

        arrayOf(
                owner.requireView().findViewById<TextView>(R.id.ambientPassthroughDescription),
                owner.requireView().findViewById<SteppedSeekBarView>(R.id.ambientPassthroughSlider)
        ).forEach {
            it.alpha = if (active) 1f else 0.24f
        }
        owner.requireView().findViewById<SteppedSeekBarView>(R.id.ambientPassthroughSlider).apply {
            setEnabled(active)
            // mutate() gives this slider its own thumb drawable, so hiding it with alpha 0 does
            // not change other views sharing that drawable.
            thumb.mutate().alpha = if (active) 255 else 0
        }
    }
}
