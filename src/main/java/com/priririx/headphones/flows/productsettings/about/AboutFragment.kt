/*
 * Lists the product's information items in a RecyclerView. The view model gets the device
 * identifier from the navigation arguments, and two observers built with this fragment follow its
 * device model and info features. updateViews turns the current features into items through a list
 * of factories. The adapter is created once per fragment instance and kept when the view is
 * recreated; only its items are replaced.
 */
package com.priririx.headphones.flows.productsettings.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.about.infoitems.adapter.InfoItemAdapter
import app.about.infoitems.factory.ChannelInfoFactory
import app.about.infoitems.factory.FirmwareInfoFactory
import app.about.infoitems.factory.LeftValueInfoFactory
import app.about.infoitems.factory.ModelInfoFactory
import app.about.infoitems.factory.SerialNumberInfoFactory
import app.analytics.Analytics
import app.feature.ComponentNames
import app.feature.ConnectionSide
import app.productsettings.about.AboutBackClickListener
import app.productsettings.about.AboutDeviceObserver
import app.productsettings.about.AboutFeaturesObserver
import app.productsettings.about.AboutFragmentArgs
import app.productsettings.about.AboutViewModel
import app.util.trackNavigation
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/** About the product: its model, serial number, firmware version and, for earbuds, their components. */
class AboutFragment : DaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args by navArgs<AboutFragmentArgs>()
    private val viewModel: AboutViewModel by viewModels { viewModelFactory }
    private val adapter = InfoItemAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.aboutBackButton).setOnClickListener(AboutBackClickListener(this))
        view.findViewById<RecyclerView>(R.id.infoItemRecyclerView).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        viewModel.deviceModel.observe(viewLifecycleOwner, AboutDeviceObserver(this))
        viewModel.infoFeatures.observe(viewLifecycleOwner, AboutFeaturesObserver(this))
        viewModel.setDeviceIdentifier(args.identifier.identifier)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen or from the background, not
        // only on first display.
        Analytics.instance.trackNavigation("productsettings.about")
    }

    /** Lists what the device's info features tell; the components' items only for products that have them. */
    fun updateViews() {
        // A null value, as before the view model has published features, gives an empty list. The
        // two optional factories are then left out, and the fixed ones get an empty list.
        val features = viewModel.infoFeatures.value.orEmpty()
        // listOfNotNull drops each optional factory whose feature is missing. For example,
        // features with a ComponentNames but no ConnectionSide give four factories: model, serial
        // number, firmware and channel, in that order on screen.
        val factories = listOfNotNull(
            ModelInfoFactory(requireContext()),
            SerialNumberInfoFactory(requireContext()),
            FirmwareInfoFactory(requireContext()),
            features.firstOrNull { it is ComponentNames }?.let { ChannelInfoFactory(requireContext()) },
            // a tap with two fingers switches the value between the two versions
            features.firstOrNull { it is ConnectionSide }?.let { LeftValueInfoFactory(requireContext(), 2) }
        )
        // Each factory may return any number of items for the same feature list; flatMap joins
        // them in factory order.
        adapter.items = factories.flatMap { it.createItems(features) }
        // Redraws the whole list, since the items are replaced without per-item change
        // information.
        adapter.notifyDataSetChanged()
    }
}
