package app.addproduct.apppairing

import androidx.fragment.app.FragmentManager
import app.dashboard.showDisconnectError

class NavigateToDashboardTask(val owner: DeviceConnectedObserver, val fragmentManager: FragmentManager?) : Runnable {

    override fun run() {
        showDisconnectError(requireNotNull(fragmentManager), owner.viewModel.errorMessage)
    }
}
