/*
 * Mirrors a boolean passthrough state onto the noise cancel screen. It sets the switch without
 * triggering its listener, and dims the description and slider when the state is off. When off, it
 * also disables the slider and hides the slider's thumb.
 */
package app.anc.settings

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.priririx.headphones.R
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch
import com.priririx.headphones.flows.customviews.SteppedSeekBarView

class PassthroughEnabledObserver<T>(val fragment: NoiseCancelFragment): Observer<T> {

    override fun onChanged(passthroughEnabled: T) {
        val enabled: Boolean = passthroughEnabled as Boolean
        (fragment.findCachedViewById(R.id.ambientPassthroughSwitch) as DebouncingSilentSwitch).setCheckedSilently(enabled)

        (fragment.findCachedViewById(R.id.ambientPassthroughDescription) as TextView).let {
            arrayOf<View>(it, fragment.findCachedViewById(R.id.ambientPassthroughSlider) as SteppedSeekBarView).forEach { view ->
                view.alpha = if (enabled) 1f else 0.24f
            }
        }

        (fragment.findCachedViewById(R.id.ambientPassthroughSlider) as SteppedSeekBarView).let {
            it.isEnabled = enabled
            // mutate() gives this view its own drawable state, so the alpha change does not spread
            // to other views sharing the thumb drawable.
            it.thumb.mutate().alpha = if (enabled) 0xFF else 0
        }

    }
}
