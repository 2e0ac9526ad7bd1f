/*
 * Supplies the dashboard pager with one AddedProductFragment per product view model, plus a
 * trailing AddProductFragment page.
 */
package app.dashboard

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import addedproducts.AddedProductFragment
import addedproducts.AddedProductViewModel
import app.addproduct.AddProductFragment
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier

class DashboardPagerAdapter(
        fragment: Fragment,
        val viewModels: List<AddedProductViewModel>
) : FragmentStateAdapter(fragment) {

    /**
     * Picks the product with the latest dateLastConnected, where a missing date counts as 0. For
     * example, times 5 and 9 give the index of the 9 entry. An empty list gives -1.
     */
    val initialPage: Int = viewModels
        .maxByOrNull { addedProductViewModel: AddedProductViewModel -> addedProductViewModel.addedProduct.dateLastConnected?.time ?: 0L }
        ?.let(viewModels::indexOf) ?: -1

    val pageCount: Int = viewModels.size

    /**
     * The extra slot is the add-product page, so an empty list still shows one page.
     */
    override fun getItemCount(): Int = viewModels.size + 1

    override fun getItemId(position: Int): Long = if (position < viewModels.size) {
        viewModels[position].hashCode().toLong()
    } else {
        AddProductReservedId.toLong()
    }

    /**
     * Must accept exactly the ids getItemId hands out, so FragmentStateAdapter can tell which
     * saved fragments are still valid.
     */
    override fun containsItem(itemId: Long): Boolean {
        return viewModels.any { it.hashCode().toLong() == itemId } ||
                itemId == AddProductReservedId.toLong()
    }

    override fun createFragment(position: Int): Fragment = if (position < viewModels.size) {
        val viewModel = viewModels[position]
        // Throws if a product has no identifier.
        val parcelableIdentifier = ParcelableDeviceIdentifier(requireNotNull(viewModel.addedProduct.identifier))
        AddedProductFragment().apply {
            arguments = bundleOf("identifier" to parcelableIdentifier)
        }
    } else {
        AddProductFragment()
    }

    companion object {
        // Item id of the trailing add-product page
        private const val AddProductReservedId : Int = -212518498
    }
}
