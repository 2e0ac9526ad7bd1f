/*
 * Shows the step that asks the user to put the headphones into pairing mode, and moves on to
 * Bluetooth classic pairing once the view model reports that mode. onViewCreated binds the
 * PairingViewModel to the device identifier from the navigation arguments. It then wires the skip
 * button, picks instruction text by model and observes the pairing state and image. The back icon
 * gets listeners for insets and clicks. The navigation arguments supply the model, name, CMF and
 * identifier to every onward destination. onCreateAnimation gives this screen a slide-left exit
 * only when the pairing screen is the new destination.
 */
package com.priririx.headphones.flows.dashboard.productoob

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.device.image.DeviceImage
import app.factories.MapViewModelFactory
import app.oobe.pairing.BackClickListener
import app.oobe.pairing.EnablePairingBackIconInsetsListener
import app.oobe.pairing.EnablePairingModeFragmentArgs
import app.oobe.pairing.PairingImageObserver
import app.oobe.pairing.ToBluetoothClassicPairingFragment
import app.oobe.pairing.ToQuickStartPagerFragment
import app.headphones.core.flows.dashboard.pairing.PairingViewModel
import app.util.navigateFrom
import app.util.setStatusBarLightStyle
import app.util.setTransparentStatusBar
import app.util.trackNavigation
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class EnablePairingModeFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Scoped to this fragment rather than the activity, so the pairing state lives in this
     * fragment's own ViewModelStore.
     */
    private val viewModel: PairingViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory })

    private val navArgs: EnablePairingModeFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_enable_pairing_mode, container, false)
    }

    override fun onStart() {
        super.onStart()
        Analytics.instance.trackNavigation("productoobe.pairingmode")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.setStatusBarLightStyle()
        activity?.setTransparentStatusBar()

        // Runs before the observers below, so inPairingMode and pairingImage are read after the
        // view model knows which device to watch.
        viewModel.bindPairingModeFeature(navArgs.identifier.identifier)

        // Skip the current step.
        requireView().findViewById<Button>(R.id.enablePairingModeSkipButton)
            .setOnClickListener {
                Analytics.instance.trackNavigation("productoobe.pairingmode", action = "skip")
                // A Px6 skips straight to the dashboard. Every other model goes to the quick start
                // pager with its model and CMF.
                if (DeviceImage.fromModelName(navArgs.productModel) == DeviceImage.Px6Image) {
                    findNavController().navigateFrom(
                        R.id.enablePairingModeFragment,
                        ActionOnlyNavDirections(R.id.globalToDashboardFragment)
                    )
                } else {
                    findNavController().navigateFrom(
                        R.id.enablePairingModeFragment,
                        ToQuickStartPagerFragment(
                            navArgs.productModel,
                            navArgs.productCmf
                        )
                    )
                }
            }

        // If we're already in Pairing Mode then skip to the pairing fragment.
        viewModel.inPairingMode.observe(viewLifecycleOwner) { inPairingMode ->
            if (inPairingMode) {
                // LiveData delivers to this observer only once the view lifecycle reaches STARTED,
                // so it handles later changes to the pairing state.
                navigateToPairing()
            }
        }

        // Pick the pairing instructions that match the product.
        val product = DeviceImage.fromModelName(navArgs.productModel)
        requireView().findViewById<TextView>(R.id.enablePairingModeText).run {
            // Any model outside these seven, including a null result from fromModelName, throws
            // and stops the view from being set up.
            val descriptionId = when (product) {
                DeviceImage.Px7Image, DeviceImage.Px5Image, DeviceImage.Px6Image -> R.string.POB_001_02
                DeviceImage.Pi5Image, DeviceImage.Pi7Image -> R.string.POB_001_01
                DeviceImage.Pi4Image, DeviceImage.Pi3Image -> R.string.POB_001_03
                else -> {
                    throw IllegalStateException("Unexpected model $product has been provided")
                }
            }
            text = getString(descriptionId)
        }

        // product is already non-null here, because a null value would have thrown in the else
        // branch above.
        viewModel.pairingImage.observe(viewLifecycleOwner, PairingImageObserver(this, requireNotNull(product)))

        // Already in pairing mode: go straight to pairing.
        if (viewModel.inPairingMode.value == true) {
            navigateToPairing()
        }

        requireView().findViewById<ImageView>(R.id.enablePairingBackIcon).run {
            // The listeners take the fragment itself, so they can reach its activity or navigation
            // controller as needed.
            setOnApplyWindowInsetsListener(EnablePairingBackIconInsetsListener(this@EnablePairingModeFragment))

            setOnClickListener(BackClickListener(this@EnablePairingModeFragment))
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Slide out to the left when leaving for the Bluetooth classic pairing fragment
        val navController = findNavController()
        val pairingNavDestination =
            navController.graph.findNode(R.id.bluetoothClassicPairingFragment)

        // On exit, currentDestination already points at the screen being opened. The custom
        // slide-out is therefore chosen only when that screen is the Bluetooth classic pairing
        // one. Returning null keeps the default transition.
        if (!enter && pairingNavDestination != null) {
            navController.currentDestination?.let { currentDestination ->
                if (currentDestination.id == pairingNavDestination.id) {
                    return AnimationUtils.loadAnimation(requireContext(), R.anim.out_to_left)
                }
            }
        }

        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun navigateToPairing() {
        // Passes the full identifier object, not just its inner identifier, together with the
        // model, name and CMF that the pairing screen needs.
        findNavController().navigateFrom(
            R.id.enablePairingModeFragment,
            ToBluetoothClassicPairingFragment(
                navArgs.identifier,
                navArgs.productModel,
                navArgs.productName,
                navArgs.productCmf
            )
        )
    }
}
