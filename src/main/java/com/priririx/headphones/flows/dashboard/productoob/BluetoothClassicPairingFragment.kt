/*
 * Shows the Bluetooth Classic pairing instructions for a product and moves on once the device
 * identifier is bonded in the pairing store, or when the user skips. The bond check runs in
 * onResume, and the skip button is wired in onViewCreated. Both paths go through navigateNext,
 * which picks the next destination from the product model. Analytics records the screen visit, an
 * automatic advance after bonding, and a skip.
 */
package com.priririx.headphones.flows.dashboard.productoob

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.device.image.DeviceImage
import app.factories.MapViewModelFactory
import app.oobe.pairing.BluetoothClassicPairingFragmentArgs
import app.headphones.core.flows.dashboard.pairing.PairingStatus
import app.oobe.pairing.ToQuickStartPagerFragment
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment
import app.util.setStatusBarLightStyle
import app.util.setTransparentStatusBar
import app.util.navigateFrom
import javax.inject.Inject

class BluetoothClassicPairingFragment : DaggerFragment() {
    @Inject lateinit var viewModelFactory: MapViewModelFactory
    private val viewModel : PairingStatus by viewModels { viewModelFactory }
    private val navArgs by navArgs<BluetoothClassicPairingFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bluetooth_classic_pairing, container, false)
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("productoobe.bluetoothclassic", null, null, null, null)
        // Checked on every resume, so a bond made while the screen was in the background advances
        // the flow as soon as the screen returns.
        if (viewModel.pairingStore.isBonded(navArgs.identifier.identifier)) {
            Analytics.instance.trackNavigation("productoobe.bluetoothclassic", null, "paired", null, null)
            navigateNext()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            it.setStatusBarLightStyle()
        }
        activity?.let {
            it.setTransparentStatusBar()
        }

        // The view ids come from a different R class than the layout and string resources.
        val pairTextView = requireView().findViewById<TextView>(com.priririx.headphones.R.id.bluetoothClassicPairingText)
        pairTextView.text = getString(R.string.POB_002_02, navArgs.productName)

        requireView().findViewById<Button>(com.priririx.headphones.R.id.bluetoothClassicPairingSkipButton).setOnClickListener {
            Analytics.instance.trackNavigation("productoobe.bluetoothclassic", null, "skip", null, null)
            navigateNext()
        }
    }

    private fun navigateNext() {
        // A model whose name maps to Px6Image goes straight to the dashboard, and any other model
        // opens the quick start pager with its model and cmf arguments.
        if (DeviceImage.fromModelName(navArgs.productModel) == DeviceImage.Px6Image)
            findNavController().navigateFrom(R.id.bluetoothClassicPairingFragment, ActionOnlyNavDirections(R.id.globalToDashboardFragment))
        else
            findNavController().navigateFrom(R.id.bluetoothClassicPairingFragment, ToQuickStartPagerFragment(navArgs.productModel, navArgs.productCmf))
    }
}
