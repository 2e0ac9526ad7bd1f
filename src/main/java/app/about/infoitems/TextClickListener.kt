/*
 * On click, runs the text item's listener, then copies the item's possibly changed text back into
 * the row's view.
 */
package app.about.infoitems

import android.view.View
import app.about.infoitems.InfoItem.Text
import app.about.infoitems.InfoItem.Text.TextViewHolder

class TextClickListener(val holder: TextViewHolder, val item: Text) : View.OnClickListener {
    override fun onClick(view: View?) {
        item.onClickListener?.invoke(item)
        holder.textView.text = item.text
    }
}
