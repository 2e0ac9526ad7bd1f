/*
 * Observes the published reconnect entries, turns resource-id names into text, and submits the
 * list through the adapter found on the paired devices RecyclerView.
 */
package reconnect.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.headphones.core.connections.playback.PlaybackFragment
import com.priririx.headphones.connections.R

class ConnectionsObserver<T>(private val fragment: PlaybackFragment) :
    Observer<List<ReconnectItemViewModel>> {
    override fun onChanged(connections: List<ReconnectItemViewModel>) {
        // Names given as string resource ids are resolved to text before display
        connections.forEach {
            if (it?.name is Int)
                it.name = fragment.getString(it.name as Int)
        }
        fragment.requireView().findViewById<RecyclerView>(R.id.pairedDevicesList).apply {
            // The RecyclerView must already hold a ReconnectAdapter, because the cast here fails
            // for any other adapter.
            fragment.adapter = adapter as ReconnectAdapter
        }
        fragment.adapter.submitList(connections)
    }
}
