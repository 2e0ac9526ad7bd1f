/*
 * Fragment that shows the add-product screen and, once its activity is created, makes the
 * add-product button record a "home"/"add-product" navigation event and then navigate from the
 * dashboard to the nearby product list.
 */
package app.addproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.priririx.headphones.R as IdR
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.customviews.AddProductButton
import app.analytics.Analytics
import app.util.navigateFrom
import app.util.trackNavigation
import dagger.android.support.DaggerFragment

class AddProductFragment : DaggerFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener is attached in onActivityCreated, after onCreateView has returned the
        // inflated view, so requireView can find the button in that layout.
        requireView().findViewById<AddProductButton>(IdR.id.addProductButton).setOnClickListener {
            Analytics.instance.trackNavigation("home", action = "add-product")
            findNavController().navigateFrom(R.id.dashboardFragment, ActionOnlyNavDirections(R.id.toNearbyProductListFragment))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_product_add, container, false)
    }
}
