/*
 * Shows reconnect entries as a name with a check icon and diffs submitted lists with
 * ReconnectDiffCallback. Clicking an unchecked row hands its entry to the listener passed in.
 */
package reconnect.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.priririx.headphones.connections.R

class ReconnectAdapter(private val reconnectToggleListener: (ReconnectItemViewModel) -> Unit)
    : ListAdapter<ReconnectItemViewModel, ReconnectAdapter.ViewHolder>(ReconnectDiffCallback()) {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_reconnect, parent, false)
        val holder = ViewHolder(v)

        v.setOnClickListener {
            val iconView = it.findViewById<ImageView>(R.id.checkIcon)
            // Only an entry that is not already selected reacts to a click
            if (iconView.visibility != View.VISIBLE && holder.adapterPosition != -1) {
                currentList[holder.adapterPosition]?.let { item ->
                    notifyDataSetChanged()
                    reconnectToggleListener(item)
                }
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentList[position]
        // Expects the name to be a String already, as ConnectionsObserver makes it before
        // submitting.
        holder.itemView.findViewById<TextView>(R.id.connectionName).text = item?.name as String
        val iconView = holder.itemView.findViewById<ImageView>(R.id.checkIcon)
        AppUtils.visibleIf(iconView, animated = true) { item.isReconnect }
    }
}
