/*
 * Drives the pairing screen for the devices named in the navigation arguments. When the activity
 * is created it first checks for a device saved as awaiting connection; if the device manager
 * knows it, the fragment goes straight to the rename screen. Otherwise it registers view model
 * observers, copies the matching devices into the view model, posts a device image and prepares
 * pairing features with binders chosen by device count. `deviceAwaitingConnection` survives
 * recreation through the saved state bundle. Back handling in `isReady` attaches a cancel binder
 * to every pairing device.
 */
package com.priririx.headphones.flows.dashboard.addproduct.apppairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.dashboard.DashboardViewModel

import dagger.android.support.DaggerFragment
import javax.inject.Inject

import app.addproduct.apppairing.AppPairingFragmentArgs
import app.addproduct.apppairing.AppPairingViewModel
import app.addproduct.apppairing.ConnectionAnimationObserver
import app.addproduct.apppairing.DeviceConnectedObserver
import app.addproduct.apppairing.DeviceDetailsBinder
import app.addproduct.apppairing.HavingTroubleObserver
import app.addproduct.apppairing.PairingCancelBinder
import app.addproduct.apppairing.PairingClearBinder
import app.addproduct.apppairing.PairingEnterBinder
import app.addproduct.apppairing.PairingStateObserver
import app.addproduct.apppairing.ToAddProductRenameFragment

import app.analytics.Analytics
import app.device.image.DeviceImage
import app.util.hasDevice
import app.util.navigateFrom
import app.util.setStatusBarLightStyle
import app.util.setTransparentStatusBar
import app.util.trackNavigation
import app.device.pairing.Availability
import app.device.Device
import app.device.DeviceManager
import app.feature.DeviceInfo
import app.feature.PairingFeature

class AppPairingFragment : DaggerFragment(), Availability {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var deviceManager: DeviceManager

    /**
     * Both view models come from the injected factory, so they must not be read before Dagger
     * injection. One is scoped to this fragment and the other to the hosting activity.
     */
    internal val viewModel by viewModels<AppPairingViewModel>({ this@AppPairingFragment }) { viewModelFactory }
    internal val activityScopedViewModel by viewModels<DashboardViewModel>({ requireActivity() }) { viewModelFactory }
    private val navArgs by navArgs<AppPairingFragmentArgs>()

    /**
     * Written to the bundle in `onSaveInstanceState` and read back under the same key in
     * `onActivityCreated`.
     */
    internal var deviceAwaitingConnection: ParcelableDeviceIdentifier? = null

    internal var shouldShowHardwareConfirmationAnimation: Boolean = false
    /**
     * Dismissed in both `navigateToDevice` and `onDestroyView`, so it does not stay on screen
     * after the view is gone.
     */
    internal var troubleDialog: AlertDialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.setStatusBarLightStyle()
        activity?.setTransparentStatusBar()

        // This is null on a first launch or when nothing was saved, and the fragment then
        // continues with the normal pairing setup.
        deviceAwaitingConnection = savedInstanceState?.getParcelable("deviceAwaitingConnection")

        // Finding a restored device returns early, so none of the observers below are registered
        // and no binders are prepared.
        if (deviceAwaitingConnection?.let { deviceManager.getDevice(it.identifier) != null } == true) {
            val device = deviceManager.getDevice(deviceAwaitingConnection?.identifier)
            if (device != null) {
                navigateToDevice(device)
                return
            }
        }

        // The observers are bound to the view lifecycle, so they stop receiving updates once the
        // view is destroyed.
        viewModel.deviceImage.observe(viewLifecycleOwner, PairingStateObserver(this, viewModel))
        viewModel.storeDeviceResult.observe(viewLifecycleOwner, DeviceConnectedObserver(this, viewModel))
        viewModel.pairingInProgress.observe(viewLifecycleOwner, ConnectionAnimationObserver(this))
        viewModel.havingTrouble.observe(viewLifecycleOwner, HavingTroubleObserver(this))

        val firstIdentifier = navArgs.identifiers.firstOrNull()
        // An empty identifier list gives a null first identifier here. If `hasDevice` rejects it,
        // setup stops before the view model is added as a listener.
        if (!viewModel.deviceManager.hasDevice(firstIdentifier?.identifier)) return
        val identifiers = navArgs.identifiers.map { it.identifier }

        viewModel.deviceManager.run {
            // This check keeps the view model from being registered as a listener twice when the
            // fragment runs setup again.
            if (!listeners.contains(viewModel)) listeners.add(viewModel)
            val filteredDevices = mutableListOf<Device>()
            // The filtered list follows the device manager's order, not the order of the argument
            // list. A repeated identifier adds its device only once.
            for (device in devices) {
                if (identifiers.contains(device.identifier)) {
                    filteredDevices.add(device)
                }
            }
            viewModel.pairingDevices.addAll(filteredDevices)
        }

        val modelName = viewModel.pairingDevices.firstOrNull()?.getComponent(DeviceInfo::class.java)?.modelName
        // A null or unrecognised model name falls back to `Px6Image`.
        val deviceModel = DeviceImage.fromModelName(modelName) ?: DeviceImage.Px6Image
        viewModel.deviceImage.postValue(deviceModel)

        // Only the first pairing device receives the details binder.
        viewModel.pairingDevices.first().getComponent(DeviceInfo::class.java)?.prepareFeature(DeviceInfo::class.java, DeviceDetailsBinder(viewModel))
        // With exactly one device a clear binder is used. With two or more, each device gets its
        // own enter binder that holds that device and the view model.
        if (viewModel.pairingDevices.size == 1) {
            viewModel.pairingDevices.first().getComponent(PairingFeature::class.java)?.prepareFeature(PairingFeature::class.java, PairingClearBinder())
        } else {
            for (device in viewModel.pairingDevices) {
                device.getComponent(PairingFeature::class.java)
                    ?.prepareFeature(
                        PairingFeature::class.java,
                        PairingEnterBinder(device, viewModel)
                    )
            }
        }
    }

    internal fun navigateToDevice(device: Device) {
        troubleDialog?.dismiss()
        // The dialog is dismissed before this check, so it closes even when the fragment is no
        // longer added.
        if (isAdded.not()) return
        findNavController().navigateFrom(R.id.appPairingFragment, ToAddProductRenameFragment(ParcelableDeviceIdentifier(device.identifier)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_app_pairing, container, false)
    }

    override fun onDestroyView() {
        troubleDialog?.dismiss()

        super.onDestroyView()
    }

    /**
     * For every device in `pairingDevices`, this logs a back action, attaches a cancel binder and
     * then returns false.
     */
    override fun isReady(): Boolean {
        Analytics.instance.trackNavigation("addproduct.apppairing", action = "back")
        viewModel.pairingDevices.forEach { device ->
            device.getComponent(PairingFeature::class.java)?.prepareFeature(PairingFeature::class.java, PairingCancelBinder(viewModel, device))
        }
        return false
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("addproduct.apppairing")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This stores the current value, which may be null, and `onActivityCreated` reads it back
        // on recreation.
        outState.putParcelable("deviceAwaitingConnection", deviceAwaitingConnection)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val confirmationBackIcon = view.findViewById<ImageView>(R.id.confirmationBackIcon)
        // The status bar is made transparent, so the back icon's top margin is set to the top
        // system inset. For example, a 63-pixel inset gives `topMargin` = 63. The insets are
        // returned unconsumed.
        confirmationBackIcon
            .setOnApplyWindowInsetsListener { _, insets ->
                val params: ViewGroup.MarginLayoutParams? = confirmationBackIcon.layoutParams as? ViewGroup.MarginLayoutParams
                params?.let {
                    it.topMargin = insets.systemWindowInsetTop
                    confirmationBackIcon.layoutParams = params
                }
                insets
            }
        confirmationBackIcon.setOnClickListener {
            // Tapping the back icon pops the back stack through the navigation controller and does
            // not call `isReady`.
            findNavController().navigateUp()
        }
    }

    companion object {
        const val defaultFlag = 0
    }

}
