/*
 * Shows the firmware version that the view model publishes for the product whose identifier is in
 * the arguments bundle.
 */
package com.priririx.headphones.flows.softwareupdate.unavailable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.firmware.version.SoftwareUpdateUnavailableViewModel
import app.util.trackNavigation
import com.priririx.headphones.R
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/** The product's firmware is up to date: shows the version it runs. */
class SoftwareUpdateUnavailableFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: SoftwareUpdateUnavailableViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_software_update_unavailable, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Unlike the available screen, a missing identifier ends setup quietly. No observer is
        // added, the view model is not initialized, and the version text is never set.
        val identifier = BundleCompat.getParcelable(requireArguments(),
            "com.tortenor.devicelibrary.ParcelableDeviceIdentifier", ParcelableDeviceIdentifier::class.java) ?: return
        viewModel.version.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.firmwareVersionText).text = it }
        // The observer is already in place, so the first version the view model publishes is shown
        // once the view is started.
        viewModel.initialize(identifier.identifier)
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("softwareupdate.unavailable")
    }
}
