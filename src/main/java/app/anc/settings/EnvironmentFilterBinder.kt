/*
 * Observes the environment filter's Boolean state: true shows the enabled items and hides the
 * disabled text, false does the reverse, and the switch follows without firing its listener.
 */
package app.anc.settings

import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.priririx.headphones.R
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch
import app.util.visibleIf

class EnvironmentFilterBinder<T>(val fragment: NoiseCancelFragment) : Observer<T> {
    /**
     * Called when the data is changed.
     * @param t  The new data
     */
    override fun onChanged(t: T) {
        // The observed value must be a Boolean; any other type throws here.
        val enabled = t as Boolean
        fragment.requireView().findViewById<TextView>(R.id.environmentFilterDisabledText).visibleIf { !enabled }

        fragment.requireView().findViewById<Group>(R.id.environmentFilterEnabledItems).visibleIf { enabled }

        fragment.requireView().findViewById<DebouncingSilentSwitch>(R.id.environmentFilterSwitch)
            .setCheckedSilently(enabled)
    }
}
