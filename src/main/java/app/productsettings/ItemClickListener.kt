package app.productsettings

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Handles clicks on the items maintained by an [adapter], passing them along to the adapter's
 * setting selection handler
 *
 * @property adapter The adapter that is maintaining the items
 * @property holder The view holder in which the click has occurred, used only to get the position of
 * the clicked item in the list
 */
class ItemClickListener(
  private val adapter: ProductSettingsAdapter,
  private val holder: ProductSettingsAdapter.ViewHolder
) : View.OnClickListener {
  override fun onClick(view: View) {
    // The position is read at click time, so a recycled or moved holder still reports its current
    // item. NO_POSITION means no item is bound, and the click is dropped.
    val position = holder.adapterPosition
    if (position != RecyclerView.NO_POSITION) {
      adapter.settingSelected(adapter.settingsItems[position])
    }
  }
}
