/*
 * Tells DiffUtil how arrays of nearby groups differ: two rows are the same item when their primary
 * devices are equal. The constructor takes the new array first.
 */
package app.nearby.products

import androidx.recyclerview.widget.DiffUtil

class ProductDiffCallback(
        val newList: Array<ProductGroup>,
        val oldList: Array<ProductGroup>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].primaryDevice == newList[newItemPosition].primaryDevice
    }

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // ProductGroup does not override equals, so this holds only for the same group instance.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
