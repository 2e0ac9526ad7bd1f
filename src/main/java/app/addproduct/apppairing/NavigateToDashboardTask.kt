/*
 * Delayed task that shows the disconnect error with the view model's error message. A null
 * fragment manager makes run throw IllegalArgumentException.
 */
package app.addproduct.apppairing

import androidx.fragment.app.FragmentManager
import app.dashboard.showDisconnectError

class NavigateToDashboardTask(val owner: DeviceConnectedObserver, val fragmentManager: FragmentManager?) : Runnable {

    override fun run() {
        requireNotNull(fragmentManager).showDisconnectError(owner.viewModel.errorMessage)
    }
}
