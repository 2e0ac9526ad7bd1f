/*
 * Runs a key/value row's touch listener with the tap count, then rebinds the holder so that a
 * changed value shows.
 */
package app.about.infoitems

import android.view.View
import app.about.infoitems.InfoItem.KeyValue
import app.about.infoitems.InfoItem.KeyValue.KeyValueViewHolder

class KeyValueClickHandler(val holder: KeyValueViewHolder, val item: KeyValue) : (View, Int) -> Unit {
    override fun invoke(view: View, count: Int) {
        item.onMultiTouchListener?.invoke(item, count)
        holder.bind(item)
    }
}
