package reconnect.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.priririx.headphones.connections.R

class ConnectionsObserver<T>(private val fragment: ConnectionsFragment) :
    Observer<List<ReconnectItemViewModel>> {
    override fun onChanged(connections: List<ReconnectItemViewModel>) {
        // Names given as string resource ids are resolved to text before display
        connections.forEach {
            if (it?.name is Int)
                it.name = fragment.getString(it.name as Int)
        }
        fragment.requireView().findViewById<RecyclerView>(R.id.pairedDevicesList).apply {
            fragment.adapter = adapter as ReconnectAdapter
        }
        fragment.adapter.submitList(connections)
    }
}
