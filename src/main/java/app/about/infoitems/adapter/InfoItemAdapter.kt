/*
 * Shows a list of InfoItem rows in a RecyclerView. getItemViewType maps each item to a number (1
 * for text, 2 for key/value, 3 for divider), onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills the holder and attaches click or touch handlers. Assigning
 * items calls no notify method here.
 */
package app.about.infoitems.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.about.infoitems.InfoItem
import app.about.infoitems.InfoItem.DividerItem
import app.about.infoitems.InfoItem.DividerItem.DividerViewHolder
import app.about.infoitems.InfoItem.KeyValue
import app.about.infoitems.InfoItem.KeyValue.KeyValueViewHolder
import app.about.infoitems.InfoItem.Text
import app.about.infoitems.InfoItem.Text.TextViewHolder
import app.about.infoitems.KeyValueClickHandler
import app.about.infoitems.TextClickListener
import app.ui.touch.TouchTapListener
import com.tortenor.headphones.v2.R
import kotlin.jvm.internal.Ref

class InfoItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<InfoItem> = emptyList()

    fun inflate(layout: Int, parent: ViewGroup, attachToRoot: Boolean = false): View = LayoutInflater
            .from(parent.context)
            .inflate(layout, parent, attachToRoot)

    override fun getItemCount(): Int = items.size

    /**
     * A position outside the list yields 0, which onCreateViewHolder rejects by throwing.
     */
    override fun getItemViewType(position: Int): Int = items.getOrNull(position)?.run {
        when (this@run) {
            is Text -> 1
            is KeyValue -> 2
            // DividerItem is a single object, so it is matched by equality rather than by type.
            DividerItem -> 3
        }
    } ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An out-of-range position leaves the holder unbound.
        val item = items.getOrNull(position) ?: return

        when (holder) {
            is TextViewHolder -> {
                // The cast holds because a TextViewHolder is only created for view type 1, which
                // only Text items get.
                val textItem = (item as Text)
                // A click listener is attached only when the item has one, so rows without a
                // handler stay plain.
                if (textItem.onClickListener != null) {
                    holder.textView.setOnClickListener(TextClickListener(holder, textItem))
                }
                holder.textView.text = textItem.text
            }
            is KeyValueViewHolder -> {
                val keyValueItem = (item as KeyValue)
                if (keyValueItem.onMultiTouchListener != null) {
                    val touched = Ref.BooleanRef()
                    touched.element = false
                    // Each tap reaches KeyValueClickHandler, which runs the item's listener and
                    // then rebinds the row.
                    holder.view.setOnTouchListener(TouchTapListener(
                            touched,
                            onTap = KeyValueClickHandler(holder, keyValueItem)
                    ))
                }

                holder.bind(keyValueItem)
            }
        }
    }

    /**
     * These numbers must stay in step with getItemViewType; any other value, including 0, throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> TextViewHolder(inflate(R.layout.item_info_text, parent))
        2 -> KeyValueViewHolder(inflate(R.layout.item_info_key_value, parent))
        3 -> DividerViewHolder(inflate(R.layout.item_info_divider, parent))
        else -> throw IllegalArgumentException("Cannot create view holder for unknown view type $viewType")
    }
}
