/*
 * Shows or hides the new-connection button each time the observed Boolean changes; requireView
 * throws if the fragment has no view.
 */
package app.connections

import android.widget.Button
import androidx.lifecycle.Observer
import app.util.visibleIfDefault
import com.priririx.headphones.connections.R

class NewConnectionButtonObserver(
    private val fragment: HistoryFragment
) : Observer<Boolean> {

    override fun onChanged(show: Boolean) {
        fragment.requireView().findViewById<Button>(R.id.newConnectionButton)
            .visibleIfDefault { show }
    }
}
