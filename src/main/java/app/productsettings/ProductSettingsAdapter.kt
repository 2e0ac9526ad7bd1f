/*
 * Shows each ProductSettingsItem in an item_product_setting row and reports taps through
 * settingSelected. onCreateViewHolder gives each holder an ItemClickListener. That listener finds
 * the tapped item by the holder's position at click time, so settingsItems must match the rows on
 * screen.
 */
package app.productsettings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextLabelBindingBase
import com.tortenor.headphones.v2.R

class ProductSettingsAdapter(
  val settingsItems: List<ProductSettingsItem>,
  val settingSelected: (ProductSettingsItem) -> Unit
) : RecyclerView.Adapter<ProductSettingsAdapter.ViewHolder>() {

  override fun getItemCount() = settingsItems.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val setting = settingsItems[position]
    // Sets the item through the generic variable id 4 rather than a typed setter on the binding.
    holder.viewDataBinding.setVariable(4, setting)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = DataBindingUtil.inflate<TextLabelBindingBase>(
      inflater,
      R.layout.item_product_setting,
      parent,
      false
    )
    val viewHolder = ViewHolder(binding)
    // The listener is attached once per created holder; it still resolves the right item after
    // recycling because the position is read on click.
    binding.container.setOnClickListener(ItemClickListener(this, viewHolder))
    return viewHolder
  }

  /** View holder for all data item types in [ProductSettingsAdapter] */
  inner class ViewHolder(val viewDataBinding: ViewDataBinding) : RecyclerView.ViewHolder(viewDataBinding.root)
}
