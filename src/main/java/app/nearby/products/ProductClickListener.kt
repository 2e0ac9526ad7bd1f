/*
 * Handles a tap on a nearby product row, but only when hosted in a FragmentActivity. It logs an
 * analytics event tagged with the group's device model names joined by commas, then passes the
 * group's name and devices to the adapter's selection listener.
 */
package app.nearby.products

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.ui.binding.ProductImageBindingBase
import app.util.logDefault

class ProductClickListener(
        val adapter: NearbyProductAdapter,
        val parent: ViewGroup,
        val binding: ProductImageBindingBase
) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = parent.context;
        if (context is FragmentActivity) {
            Analytics.instance.logDefault("addproduct.nearby", action = "product") { event ->
                event.sourcetag = binding.viewModel?.devices?.joinToString(",", transform = DeviceIdFunction)
            }
            adapter.listener.onProductsSelected(
                binding.viewModel?.nameLiveData?.value,
                binding.viewModel?.devices ?: arrayListOf()
            )
        }
    }
}
