/*
 * Reacts to each new array of nearby groups: it diffs the array against the adapter's current one,
 * dispatches the updates, then installs it. It also switches between the searching animation with
 * its text and the title with the list, depending on whether any group was found.
 */
package app.nearby.products

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.dashboard.addproduct.nearby.NearbyProductListFragment
import app.util.visibleIfDefault

class NearbyProductsObserver(val fragment: NearbyProductListFragment, val adapter: NearbyProductAdapter) :
    Observer<Array<ProductGroup>> {

    override fun onChanged(nearbyProducts: Array<ProductGroup>) {
        // The diff must run before the next line replaces the adapter's array; arguments go
        // new-first, matching ProductDiffCallback, and requireView throws if the fragment has no
        // view.
        DiffUtil.calculateDiff(ProductDiffCallback(nearbyProducts, adapter.products.copyOf())).dispatchUpdatesTo(adapter)
        adapter.products = nearbyProducts

        // the search animation and its text stay while nothing is found
        fragment.requireView().findViewById<LottieAnimationView>(R.id.nearbyProductsSearching).apply {
            visibleIfDefault { nearbyProducts.isEmpty() }
        }
        fragment.requireView().findViewById<TextView>(R.id.nearbyProductsSearchingText).apply {
            visibleIfDefault { nearbyProducts.isEmpty() }
        }
        fragment.requireView().findViewById<TextView>(R.id.nearbyProductsTitle).apply {
            // The title and the list show only when at least one group exists, the inverse of the
            // searching views.
            visibleIfDefault { nearbyProducts.count() > 0 }
        }
        fragment.requireView().findViewById<RecyclerView>(R.id.nearbyProductsList).apply {
            visibleIfDefault { nearbyProducts.count() > 0 }
        }
    }
}
