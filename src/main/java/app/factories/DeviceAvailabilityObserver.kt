package app.factories

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import app.cache.monitor.Result
import app.dashboard.showDisconnectError
import app.device.Device
import app.device.pairing.Availability
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.MainActivity
import com.priririx.headphones.flows.dashboard.DashboardViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Observer on the MainActivity for device availability results. On an error it returns to the dashboard
 * and shows the disconnect error when the current fragment is available, and disconnects the added
 * products without a device that match the failed device.
 */
class DeviceAvailabilityObserver<T> (private val activity : MainActivity, private val viewModel: DashboardViewModel) : Observer<T> {
    override fun onChanged(t: T) {
        // A non-Result value throws ClassCastException here; results that are not errors are only
        // logged.
        val status = t as Result<Device>
        Timber.i("MainActivity passed availability event{ status: ${status}}")
        if (status is Result.Error) {
            //If the current fragment is available, go back to the dashboard and show the disconnect error there
            activity.apply {
                val currentFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.lastOrNull()
                Timber.i("MainActivity responding to device availability error { currentFragment: ${currentFragment}, status: ${status}}")
                if (currentFragment is Availability) {
                    if (currentFragment.isAvailable()) {
                        // Throws IllegalArgumentException when the error carries no device or
                        // identifier; this happens before navigating, so nothing is shown then.
                        val deviceIdentifier = requireNotNull(status.data?.identifier)
                        activity.navController.navigate(R.id.globalToDashboardFragment, Bundle(), null)
                        coroutineScope.launch(coroutineContext) {
                            // An identifier with no stored product gives an empty product name.
                            val productName = viewModel.addedProductDao.findByIdentifier(deviceIdentifier)?.name ?: ""
                            // Posted to the main thread 250 ms after the lookup, so the dashboard
                            // navigation above is already requested when the error is shown.
                            Handler(Looper.getMainLooper()).postDelayed({
                                activity.supportFragmentManager.showDisconnectError(productName)
                            },250)
                        }
                    } else {
                        Timber.i("Fragment implements ConnectedComponent but require device false { fragment: ${currentFragment} }")
                    }
                } else {
                    Timber.i("Fragment does not implement ConnectedComponent { fragment: ${currentFragment} }")
                }
            }
            //disconnect every added product view model that has no device and belongs to the failed device
            viewModel.addedProductViewModels.value?.filter { it.device == null && it.addedProduct.identifier == (status.data as Device?)?.identifier }?.forEach {
                it.disconnect()
            }
        }
    }
}
