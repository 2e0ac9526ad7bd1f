/*
 * On click, hands the row's current item to the adapter's delete callback. Nothing happens if the
 * row has no position or no callback is set.
 */
package app.connections

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Deletes the source of the row.
 */
class ItemClickListener(
    private val adapter: ConnectionsAdapter,
    private val viewHolder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.connectionDeleteListener?.invoke(adapter.currentList[position])
        }
    }
}
