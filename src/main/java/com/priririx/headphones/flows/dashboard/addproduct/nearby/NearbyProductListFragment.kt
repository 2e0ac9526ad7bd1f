/*
 * Lists the products found nearby and opens pairing for the one the user picks. The view model's
 * nearbyProducts flows through NearbyProductsObserver into the adapter. The view model also
 * observes the view's lifecycle. A selection comes back through ProductSelectionListener, and the
 * fragment then navigates to the pairing screen with the identifiers of every device in the chosen
 * group.
 */
package com.priririx.headphones.flows.dashboard.addproduct.nearby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.device.Device
import app.nearby.products.NearbyProductAdapter
import app.nearby.products.NearbyProductsObserver
import app.nearby.products.ToAppPairingFragmentArgs
import app.util.navigateFrom
import app.util.trackNavigation
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The products found nearby, grouped by name, firmware and serial number; choosing one pairs its devices.
 */
class NearbyProductListFragment : DaggerFragment(), NearbyProductAdapter.ProductSelectionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<NearbyProductListViewModel> { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_nearby_product_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view and given viewLifecycleOwner, so it is bound to the
        // view's lifetime rather than the fragment's.
        val adapter = NearbyProductAdapter(this, viewLifecycleOwner)
        view.findViewById<RecyclerView>(R.id.nearbyProductsList).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        viewModel.nearbyProducts.observe(viewLifecycleOwner, NearbyProductsObserver(this, adapter))
        // The view model is registered on the view's lifecycle, not the fragment's. Each recreated
        // view has a new lifecycle, so this registration happens again for each view.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // The page view is tracked on every resume, so coming back to this screen counts again.
        Analytics.instance.trackNavigation("addproduct.nearby")
    }

    /**
     * The name is not used. Every device in the group becomes a ParcelableDeviceIdentifier, so
     * pairing gets the whole group: two earbuds give an array of two, and an empty list gives an
     * empty array.
     */
    override fun onProductsSelected(name: String?, items: ArrayList<Device>) {
        findNavController().navigateFrom(
            R.id.nearbyProductListFragment,
            ToAppPairingFragmentArgs(items.map { ParcelableDeviceIdentifier(it.identifier) }.toTypedArray())
        )
    }
}
