/*
 * Drives the screen shown when an update is available. The view model is initialized with the
 * identifier from the arguments bundle, and observers built with this fragment follow its hasAlert
 * and transferState. The update button either asks the PathPicker for a firmware location or
 * navigates to the start-update screen. While the fragment is started, the view model's battery
 * monitor receives battery broadcasts.
 */
package com.priririx.headphones.flows.softwareupdate.available

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics
import app.core.viewmodel.Preferences
import app.softwareupdate.ToReleaseNotesAction
import app.softwareupdate.ToStartUpdateAction
import app.softwareupdate.available.ui.AlertObserver
import app.softwareupdate.available.ui.FirmwarePathHandler
import app.softwareupdate.available.ui.SoftwareUpdateAvailableViewModel
import app.softwareupdate.available.ui.TransferStateObserver
import app.softwareupdate.progress.PathPicker
import app.util.trackNavigation
import com.priririx.headphones.R
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * An update is available: the release notes, and the start of the update while no alert (the phone's battery)
 * holds it back; with the local firmware preference the firmware comes from a directory the user picks.
 */
class SoftwareUpdateAvailableFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var pathPicker: PathPicker

    private val availableViewModel: SoftwareUpdateAvailableViewModel by viewModels { viewModelFactory }

    var alertDialog: AlertDialog? = null
    var progressDialog: AlertDialog? = null
    var pathSelected = false

    /**
     * The only access from outside the class to the private view model, which is scoped to this
     * fragment.
     */
    fun viewModel(): SoftwareUpdateAvailableViewModel = availableViewModel

    /**
     * Read afresh from the arguments on each call. requireArguments throws IllegalStateException
     * when there are no arguments, and requireNotNull throws IllegalArgumentException when the key
     * holds no ParcelableDeviceIdentifier.
     */
    fun deviceIdentifier(): ParcelableDeviceIdentifier = requireNotNull(BundleCompat.getParcelable(requireArguments(),
        "com.tortenor.devicelibrary.ParcelableDeviceIdentifier", ParcelableDeviceIdentifier::class.java))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_software_update_available, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel().initialize(deviceIdentifier().identifier)
        viewModel().hasAlert.observe(viewLifecycleOwner, AlertObserver(this))
        viewModel().transferState.observe(viewLifecycleOwner, TransferStateObserver(this))
        view.findViewById<View>(R.id.updateButton).setOnClickListener {
            Analytics.instance.trackNavigation("softwareupdate.available", action = "update")
            // The preference is read at tap time, so a change made while this screen is open
            // applies to the next tap.
            if (preferences.isLocalFirmware) {
                pathPicker.pickPath(requireContext(), FirmwarePathHandler(this))
            } else {
                findNavController().navigate(ToStartUpdateAction(deviceIdentifier()))
            }
        }
        view.findViewById<View>(R.id.releaseNotesButton).setOnClickListener {
            findNavController().navigate(ToReleaseNotesAction(deviceIdentifier()))
        }
    }

    override fun onStart() {
        super.onStart()
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once. This registration pairs with the unregister in onStop.
        requireContext().registerReceiver(viewModel().batteryLevelMonitor.receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onStop() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // must stay paired with the registration in onStart.
        requireContext().unregisterReceiver(viewModel().batteryLevelMonitor.receiver)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("softwareupdate.available")
    }
}
