/*
 * Shows a timeout connection-error dialog when the observed device identifier belongs to the
 * fragment's current device. The dialog is posted 250 ms later on the main handler, and only while
 * the fragment is added.
 */
package app.dashboard

import androidx.lifecycle.Observer
import addedproducts.AddedProductViewModel
import app.device.DeviceIdentifier
import app.ui.util.mainHandler
import com.priririx.headphones.flows.dashboard.DashboardFragment

class ProductTimeoutObserver<T>(private val fragment: DashboardFragment, private val addedProductViewModel: AddedProductViewModel) : Observer<T> {
    override fun onChanged(value: T) {
        fragment.apply {
            value as DeviceIdentifier
            if (isCurrentDevice(value)) {
                // Display the connection error
                if(isAdded) {
                    // A missing product name falls back to an empty string.
                    fragment.mainHandler().postDelayed(ConnectionErrorDialogRunnable(lifecycle, parentFragmentManager, addedProductViewModel.productName.value ?: "", DisconnectReason.TimeOut, fragment),250L)
                }
            }
        }
    }
}
