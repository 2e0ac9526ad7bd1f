package domain.devices

import addedproducts.AddedProduct
import androidx.recyclerview.widget.DiffUtil

/** What changed between two lists of added products: the same product is the same device. */
class ProductDiffCallback(
    private val oldList: List<AddedProduct>,
    private val newList: List<AddedProduct>
) : DiffUtil.Callback() {
    /**
     * Sizes are fixed at construction, so pass lists that will not change while the diff runs.
     */
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * The same identifier means the same row, so an edited product shows as a change, not as a
     * remove and an insert.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].identifier == newList[newItemPosition].identifier

    /**
     * This relies on AddedProduct's equals to see whether the row must be redrawn.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
