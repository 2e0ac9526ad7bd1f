package app.connections

import androidx.lifecycle.Observer
import app.ui.util.mainHandler

/**
 * Lists the paired sources, then updates the header, the edit controls and the list's visibility.
 */
class DeviceListObserver(val fragment: HistoryFragment) : Observer<List<ConnectionInfoItemViewModel?>> {
    override fun onChanged(value: List<ConnectionInfoItemViewModel?>) {
        // Null entries are dropped before the adapter sees them.
        val connections = value.filterNotNull()
        fragment.adapter().submitList(connections)
        // Posted, so the header and controls update after this callback returns.
        fragment.mainHandler().post(ConnectionsUpdateRunnable(this, connections))
    }
}
