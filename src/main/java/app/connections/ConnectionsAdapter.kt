package app.connections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.visibleIfDefault
import com.priririx.headphones.connections.R
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch

/**
 * Adapts [ConnectionInfoItemViewModel] rows
 * Provides callbacks for
 * - Connect Button Toggle
 * - Delete Button
 *
 */
class ConnectionsAdapter(
    val connectionToggledListener: (ConnectionInfoItemViewModel, Boolean) -> Unit,
    val connectionDeleteListener: ((ConnectionInfoItemViewModel) -> Unit)?
) : ListAdapter<ConnectionInfoItemViewModel, ConnectionsAdapter.ViewHolder>(ConnectionDiffCallback()) {

    /**
     * Edit mode: true hides switches and shows delete buttons. Changing it does not rebind rows;
     * callers must notify the adapter.
     */
    var ignoreChanges = false

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Lets listeners that only hold the holder reach the adapter.
         */
        val adapter: ConnectionsAdapter get() = this@ConnectionsAdapter
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Items must be non-null: the visibility checks below throw on null, although the text and
        // alpha lines tolerate it.
        val item = getItem(position)

        holder.itemView.findViewById<TextView>(R.id.connectionName).text = item?.connectionInfo?.name
        // Set on every bind because holders are recycled and may carry another row's state.
        holder.itemView.findViewById<DebouncingSilentSwitch>(R.id.connectionSwitch).setCheckedSilently(item?.isConnected() ?: false)
        // If there are history changes, ignore connections
        // While connecting, ignore connections
        holder.itemView.findViewById<DebouncingSilentSwitch>(R.id.connectionSwitch).visibleIfDefault { !requireNotNull(item).isConnecting() && !ignoreChanges }

        // Show progress spinner if connecting
        holder.itemView.findViewById<ProgressBar>(R.id.connectionSpinner).visibleIfDefault { item!!.isConnecting() }
        // Display the delete button while changes are ignored
        holder.itemView.findViewById<ImageView>(R.id.connectionDeleteButton).visibleIfDefault { ignoreChanges }

        // Set alpha for connected rows
        for (v in arrayOf(holder.itemView.findViewById<TextView>(R.id.connectionName),
            holder.itemView.findViewById<View>(R.id.connectionDivider))) {
            // Connected rows are fully opaque, others at 24%; both branches are needed since views
            // are reused.
            v.alpha = if (item?.isConnected() == true) 1F else .24F
        }
    }

    /**
     * Listeners are attached once per holder here rather than on every bind, and are given the
     * holder, not an item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // create a new view
        val tv = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_connection, parent, false)

        // The holder must exist before the listeners, which take it as an argument.
        val viewHolder = ViewHolder(tv)
                // Respond to switch changes
                tv.findViewById<DebouncingSilentSwitch>(R.id.connectionSwitch).setOnCheckedChangeListener(ConnectionCheckedListener(this, viewHolder))
                viewHolder.run {
                    itemView.findViewById<ImageView>(R.id.connectionDeleteButton)
                    .setOnClickListener(ItemClickListener(this@ConnectionsAdapter, this))
        }
        return viewHolder
    }
}
