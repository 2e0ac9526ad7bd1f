/*
 * Lists the products in the view model's addedProducts and removes one when its image is tapped.
 * Each new list from the LiveData replaces the RecyclerView's adapter with a fresh ProductAdapter
 * over that list. Each row's click hands its product to the view model's remove. The rows on
 * screen change only when addedProducts emits again.
 */
package com.priririx.headphones.flows.removeproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import addedproducts.AddedProduct
import app.analytics.Analytics
import app.ui.binding.ProductItemBinding
import app.util.trackNavigation
import com.priririx.headphones.R
import dagger.android.support.DaggerFragment
import domain.devices.DeviceDomain
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/** The drawer's remove-product screen: the added products, each with a button that removes it. */
class RemoveProductFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<DeviceDomain> { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_remove_product, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.removeProductBackButton).setOnClickListener { findNavController().navigateUp() }
        val list = view.findViewById<RecyclerView>(R.id.removeProductList)
        list.layoutManager = LinearLayoutManager(requireContext())
        // A new adapter per emission rebuilds every row, so no diffing or change notification is
        // needed.
        viewModel.addedProducts.observe(viewLifecycleOwner) { products -> list.adapter = ProductAdapter(products) }
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("remove-product")
    }

    /**
     * Inner, so rows can reach the fragment's viewModel. Its products list stays fixed for the
     * adapter's life.
     */
    private inner class ProductAdapter(val products: List<AddedProduct>) : RecyclerView.Adapter<ProductHolder>() {
        override fun getItemCount() = products.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ProductHolder(ProductItemBinding(null, LayoutInflater.from(parent.context).inflate(R.layout.item_remove_product, parent, false)))

        override fun onBindViewHolder(holder: ProductHolder, position: Int) {
            // Read at bind time and captured by the click listener. setOnClickListener replaces
            // the listener of a recycled holder on each bind, so a tap always removes that row's
            // current product.
            val product = products[position]
            holder.binding.setVariable(3, product)
            holder.binding.executePendingBindings()
            holder.binding.imageView.setOnClickListener {
                Analytics.instance.trackNavigation("remove-product", action = "remove")
                viewModel.remove(product)
            }
        }
    }

    private class ProductHolder(val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root)
}
