/*
 * Models the rows of the info list as three kinds (plain text, key/value pair and divider), each
 * with its own RecyclerView view holder that looks up its TextViews once when created. The text,
 * key and value fields are var so that click handlers can change an item and then rebind it.
 */
package app.about.infoitems

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priririx.headphones.R

sealed class InfoItem {

    data class Text(var text: String, val onClickListener: ((Text) -> Unit)? = null) : InfoItem() {
        class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val textView = view.findViewById<TextView>(R.id.text)
        }
    }

    data class KeyValue(
        var key: String,
        var value: String,
        val onMultiTouchListener: ((KeyValue, Int) -> Unit)?) : InfoItem() {
        class KeyValueViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val keyView = view.findViewById<TextView>(R.id.keyText)
            val valueView = view.findViewById<TextView>(R.id.valueText)

            /**
             * Click handlers call this after the item's listener runs, so a changed key or value
             * shows on screen.
             */
            fun bind(item: KeyValue): Unit {
                keyView.text = item.key
                valueView.text = item.value
            }
        }
    }

    object DividerItem : InfoItem() {
        class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
