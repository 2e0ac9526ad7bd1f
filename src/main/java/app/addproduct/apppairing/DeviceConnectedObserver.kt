/*
 * Routes the connection result for a pending device. Success stores the device and navigates to
 * it. An error returns to the dashboard and shows a disconnect error later. Any other value, null
 * included, navigates to the dashboard by a global action.
 */
package app.addproduct.apppairing

import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.dashboard.DashboardViewModel
import com.priririx.headphones.flows.dashboard.addproduct.apppairing.AppPairingFragment
import app.cache.monitor.Result
import app.device.Device
import app.ui.util.mainHandler
import app.util.debug
import app.util.navigateFrom
import app.util.setStatusBarLightStyle

class DeviceConnectedObserver(internal val fragment: AppPairingFragment, internal val viewModel: AppPairingViewModel) : Observer<Result<*>?> {

    override fun onChanged(status: Result<*>?) {
        when (status) {
            is Result.Success<*> -> {
                (status.data as Device?)?.let {device ->
                    fragment.activity?.setStatusBarLightStyle()
                    fragment.deviceAwaitingConnection = ParcelableDeviceIdentifier(device.identifier)
                    // The identifier is saved and the device is made active on the activity-scoped
                    // availability monitor before navigateToDevice is called.
                    fragment.activityScopedViewModel.deviceAvailabilityMonitor.activeDevice = device
                    fragment.navigateToDevice(device)
                } ?: debug<AppPairingFragment> { "AppPairingFragment unable to handle success event { status: $status}" }
            }
            is Result.Error<*> -> {
                // After 250ms the disconnect error is shown over the dashboard
                fragment.mainHandler()
                        .postDelayed(NavigateToDashboardTask(this, fragment.activity?.supportFragmentManager), 250)

                // This runs at once, before the delayed task, and pops back to dashboardFragment
                // while keeping that destination on the stack.
                fragment.findNavController().popBackStack(R.id.dashboardFragment, false)
            }
            else -> fragment.findNavController().navigateFrom(R.id.appPairingFragment, ActionOnlyNavDirections(R.id.globalToDashboardFragment))
        }
    }
}
