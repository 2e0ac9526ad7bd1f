/*
 * Starts the firmware update. When the local firmware preference is set, the start button asks the
 * PathPicker for a location; otherwise it opens the progress screen. The view model's
 * transferState also opens that screen when a transfer starts, or shows a failure dialog on error.
 * The terms button hands its tap to a TermsClickListener built with this fragment.
 */
package com.priririx.headphones.flows.softwareupdate.startupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.cache.monitor.DialogFactory
import app.core.viewmodel.Preferences
import app.device.DeviceManager
import app.factory.core.DeviceMetadataRepository
import app.softwareupdate.available.ui.SoftwareUpdateAvailableViewModel
import app.softwareupdate.progress.FirmwareEvent
import app.softwareupdate.progress.PathPicker
import app.softwareupdate.startupdate.FirmwarePathCallback
import app.softwareupdate.startupdate.StartUpdateFragmentArgs
import app.softwareupdate.startupdate.TermsClickListener
import app.util.trackNavigation
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The start of an update, with the link to its terms: the progress screen updates the product with the downloaded
 * firmware, or (local firmware preference) this screen starts it from a picked directory and then moves on.
 */
class StartUpdateFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var pathPicker: PathPicker
    @Inject
    lateinit var deviceManager: DeviceManager
    @Inject
    lateinit var metadataRepository: DeviceMetadataRepository

    val args: StartUpdateFragmentArgs by navArgs()
    /**
     * Scoped to this fragment by viewModels, so it is not the instance the available screen holds,
     * even though the type is the same.
     */
    val startUpdateViewModel: SoftwareUpdateAvailableViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_start_update, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.termsButton).setOnClickListener(TermsClickListener(this))
        view.findViewById<View>(R.id.startUpdateButton).setOnClickListener {
            Analytics.instance.trackNavigation("softwareupdate.start", action = "start")
            if (preferences.isLocalFirmware) pathPicker.pickPath(requireContext(), FirmwarePathCallback(this)) else showProgress()
        }
        startUpdateViewModel.transferState.observe(viewLifecycleOwner) { event ->
            when {
                event.error != null -> DialogFactory.showConfirmDialog(requireContext(),
                    com.priririx.headphones.core.R.layout.dialog_update_failure_generic)
                event.type == FirmwareEvent.EventType.TRANSFER_STARTED -> showProgress()
            }
        }
    }

    /** Readies the view model to update this screen's product. */
    fun prepareUpdate() {
        startUpdateViewModel.initialize(args.identifier.identifier)
    }

    /** The progress screen shows on the main navigation host, over the dashboard and its bottom sheet. */
    private fun showProgress() {
        // Uses the activity's controller for nav_host_fragment rather than this fragment's own.
        // The parcelable identifier is passed under the key identifier.
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
            .navigate(R.id.toSoftwareUpdatingFragment, bundleOf("identifier" to args.identifier))
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only when the screen first opens.
        Analytics.instance.trackNavigation("softwareupdate.start")
    }
}
