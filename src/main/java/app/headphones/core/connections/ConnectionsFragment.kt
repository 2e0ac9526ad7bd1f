/*
 * Hosts the two child screens of the connections module in its layout's two containers. Each child
 * gets its own copy of this fragment's arguments, so both address the same device without sharing
 * one Bundle. onResume records a navigation to "connections" each time the fragment comes to the
 * front.
 */
package app.headphones.core.connections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.connections.HistoryFragment
import app.headphones.core.connections.playback.PlaybackFragment
import app.util.trackNavigation
import com.priririx.headphones.connections.R
import dagger.android.support.DaggerFragment

/**
 * The connections module of the bottom sheet: the paired sources ([HistoryFragment]) and the source to reconnect
 * to automatically ([PlaybackFragment]), both for the device that its arguments name.
 */
class ConnectionsFragment : DaggerFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_connections, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Children are added only on first creation; after recreation the child fragment manager
        // restores them from saved state, so replacing them again would throw away that restored
        // state.
        if (savedInstanceState == null) {
            // requireArguments throws if this fragment was created without arguments, so the
            // caller must always supply them.
            childFragmentManager.beginTransaction()
                .replace(R.id.connectionsChildFragment, HistoryFragment().apply { arguments = Bundle(this@ConnectionsFragment.requireArguments()) })
                .replace(R.id.reconnectLayout, PlaybackFragment().apply { arguments = Bundle(this@ConnectionsFragment.requireArguments()) })
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("connections")
    }
}
