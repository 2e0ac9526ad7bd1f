/*
 * Refreshes the history section from a list of rows, and does nothing while the fragment is not
 * visible. The header and list show whenever the list is non-empty. The adapter's ignoreChanges
 * flag then picks between the overflow icon and the Done button, since their conditions are
 * opposite for a non-empty list.
 */
package app.connections

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.util.visibleIfDefault
import com.priririx.headphones.connections.R

class ConnectionsUpdateRunnable(
    private val view: DeviceListObserver,
    private val connections: List<ConnectionInfoItemViewModel>
) : Runnable {

    override fun run() {
        // Fragment.isVisible requires an added, unhidden fragment with a view, so requireView
        // below cannot throw after this check.
        if (!view.fragment.isVisible) {
            // Status message is built but not logged
            "connection fragment skipping update isAdded:${view.fragment.isAdded}, isHidden:${view.fragment.isHidden}, view:${view.fragment.view}"
            return
        }
        val readOnly = view.fragment.adapter().ignoreChanges

        // Runs before the visibility changes below so the transition captures the starting layout
        // and animates them together.
        TransitionManager.beginDelayedTransition(
            view.fragment.requireView().findViewById<LinearLayout>(R.id.fragmentConnectionsLayout),
            AutoTransition()
        )

        // The Header
        view.fragment.requireView().findViewById<TextView>(R.id.historyTitle)
            .visibleIfDefault { connections.isNotEmpty() }

        // Past Connections
        view.fragment.requireView().findViewById<RecyclerView>(R.id.historyConnections)
            .visibleIfDefault { connections.isNotEmpty() }

        // Overflow menu icon
        view.fragment.requireView().findViewById<ImageView>(R.id.historyOverflowIcon)
            .visibleIfDefault { connections.isNotEmpty() && !readOnly }

        // Done Button
        view.fragment.requireView().findViewById<TextView>(R.id.doneButton)
            .visibleIfDefault { connections.isNotEmpty() && readOnly }

        // Contents are built but not logged
        connections.toTypedArray().contentToString()
    }
}
