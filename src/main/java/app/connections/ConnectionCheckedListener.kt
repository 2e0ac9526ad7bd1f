/*
 * Turns a change to a row's switch into a call to the adapter's connectionToggledListener with
 * that row's item. The position is looked up when the event fires, and rows without a position are
 * ignored.
 */
package app.connections

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView

/**
 * Switches the source of the row on or off.
 */
class ConnectionCheckedListener(
    private val adapter: ConnectionsAdapter,
    private val viewHolder: RecyclerView.ViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.connectionToggledListener(adapter.currentList[position], isChecked)
        }
    }
}
