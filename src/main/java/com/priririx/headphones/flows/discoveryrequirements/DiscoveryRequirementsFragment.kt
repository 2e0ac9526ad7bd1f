/*
 * Blocks discovery until Bluetooth and location are both on. The check runs again on every resume,
 * so coming back from the system screen the button opened re-evaluates it. Bluetooth is checked
 * first, and the first requirement not met decides the text, the button and the tracked event.
 * Once both are met, discovery restarts and the app navigates to the dashboard.
 */
package com.priririx.headphones.flows.discoveryrequirements

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics
import app.device.DeviceManager
import app.headphones.core.flows.requirements.BluetoothRequirement
import app.headphones.core.flows.requirements.LocationRequirement
import app.util.trackNavigation
import com.priririx.headphones.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Shown while Bluetooth or location is off: asks the user to turn on the first one that is off. Once both are on,
 * discovery starts again and the app goes back to the dashboard.
 */
class DiscoveryRequirementsFragment : DaggerFragment() {

    @Inject lateinit var deviceManager: DeviceManager
    /**
     * Nullable, and passed as it is to both checks, for when no Bluetooth adapter is provided.
     */
    @Inject @JvmField var bluetoothAdapter: BluetoothAdapter? = null
    @Inject lateinit var locationRequirement: LocationRequirement
    @Inject lateinit var bluetoothRequirement: BluetoothRequirement

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_discovery_requirements, container, false)

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Bluetooth comes first. With both off the screen asks for Bluetooth, and after the user
        // turns it on and returns, the next resume asks for location.
        val unmet = when {
            !bluetoothRequirement.isMet(context, bluetoothAdapter) -> bluetoothRequirement
            !locationRequirement.isMet(context, bluetoothAdapter) -> locationRequirement
            else -> null
        }
        if (unmet == null) {
            // Stopping before starting makes discovery begin again even if a discovery was already
            // running.
            deviceManager.stopDiscovery()
            deviceManager.startDiscovery()
            findNavController().navigate(R.id.globalToDashboardFragment)
            return
        }
        // Anything that is not a LocationRequirement is treated as the Bluetooth case. Here unmet
        // can only be one of the two requirements.
        val bluetooth = unmet !is LocationRequirement
        Analytics.instance.trackNavigation("discovery-requirements", if (bluetooth) "bluetooth" else "location")
        requireView().findViewById<TextView>(R.id.requirementText)
            .setText(if (bluetooth) R.string.requirement_bluetooth_text else R.string.requirement_location_text)
        requireView().findViewById<Button>(R.id.requirementButton).apply {
            setText(if (bluetooth) R.string.requirement_bluetooth_button else R.string.requirement_location_button)
            // The button opens the requirement's intent. Returning from that screen resumes this
            // fragment, which checks the requirements again.
            setOnClickListener { startActivity(unmet.resolveIntent()) }
        }
    }
}
