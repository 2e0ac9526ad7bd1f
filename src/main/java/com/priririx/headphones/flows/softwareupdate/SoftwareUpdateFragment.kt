/*
 * Hosts the software update flow for one product. The view model is given the device identifier
 * from the navigation arguments, and its availability LiveData goes to a ChildFragmentSwitcher
 * built with this fragment. The metadata repository's LiveData for the same device goes to an
 * UpdateInfoObserver. Both observers follow the view lifecycle, so they are added again each time
 * the view is recreated.
 */
package com.priririx.headphones.flows.softwareupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.device.DeviceManager
import app.factory.core.DeviceMetadataRepository
import app.softwareupdate.ChildFragmentSwitcher
import app.softwareupdate.SoftwareUpdateFragmentArgs
import app.softwareupdate.SoftwareUpdateViewModel
import app.softwareupdate.UpdateInfoObserver
import app.util.trackNavigation
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/** The software update of a product: checks its firmware against the metadata and shows the matching child screen. */
class SoftwareUpdateFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var metadataRepository: DeviceMetadataRepository
    @Inject
    lateinit var deviceManager: DeviceManager

    val args: SoftwareUpdateFragmentArgs by navArgs()
    val viewModel: SoftwareUpdateViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_software_update, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val identifier = args.identifier.identifier
        viewModel.setDevice(identifier)
        viewModel.availability.observe(viewLifecycleOwner, ChildFragmentSwitcher<Any>(this))
        // The device is looked up again through the injected DeviceManager, apart from the view
        // model's setDevice, and is passed on as returned.
        metadataRepository.metadataFor(deviceManager.getDevice(identifier))
            .observe(viewLifecycleOwner, UpdateInfoObserver<Any>(this))
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("softwareupdate")
    }
}
