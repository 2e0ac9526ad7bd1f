/*
 * Watches one added product's connection state and keeps the dashboard in line with it. A
 * CONNECTING value from any watched product disconnects every non-active product that is connected
 * or connecting. After that, only the active product's states touch the sheet: it is hideable and
 * the close button is shown only while CONNECTED, and otherwise the sheet is collapsed.
 */
package app.dashboard

import android.widget.ImageView
import androidx.lifecycle.Observer
import app.dashboard.ConnectionState.CONNECTED
import app.dashboard.ConnectionState.CONNECTING
import addedproducts.AddedProductViewModel
import app.util.visibleIfDefault
import com.priririx.headphones.R
import com.priririx.headphones.flows.dashboard.DashboardFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ConnectionStateObserver<T>(private val fragment: DashboardFragment, private val productViewModel: AddedProductViewModel) : Observer<T> {
    override fun onChanged(value: T) {
        value as ConnectionState
        if(value == CONNECTING) {
            fragment.apply {
                viewModel.addedProductViewModels.value?.filter { it.addedProduct != viewModel.activeDashboardProduct.value?.addedProduct && (it.connectionState.value == CONNECTED || it.connectionState.value == CONNECTING) }?.forEach { it.disconnect() }
            }
        }
        // This check runs after the disconnect step, so a non-active product going CONNECTING
        // still disconnects the others before its own state is ignored.
        if (!fragment.isCurrentDevice(productViewModel.device?.identifier)) {
            "connectionState $value ignored for none active product"
            return
        }
        val connected = value == CONNECTED
        fragment.apply {
            bottomSheetBehavior.behavior.isHideable = connected
            if (!connected) {
                bottomSheetBehavior.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            requireView().findViewById<ImageView>(R.id.dashboardCloseButton).visibleIfDefault { connected }
        }
    }
}
