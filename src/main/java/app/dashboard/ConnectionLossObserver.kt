/*
 * Handles device-monitor results and acts only on errors. An error with no identifier collapses
 * the bottom sheet. An error for the active dashboard product dismisses any sleep alert and
 * collapses the sheet. If that product was connected or connecting, it is disconnected, and a
 * delayed connection-error dialog is posted unless an update was pending. An error for any other
 * added product just disconnects that product.
 */
package app.dashboard

import androidx.lifecycle.Observer
import app.cache.monitor.Result
import app.device.Device
import app.ui.util.mainHandler
import com.priririx.headphones.flows.dashboard.DashboardFragment
import com.priririx.headphones.flows.dashboard.DashboardViewModel

class ConnectionLossObserver<T>(private val fragment: DashboardFragment, private val viewModel: DashboardViewModel) : Observer<T> {

  override fun onChanged(value: T) {
    value as Result<Device>
    if (value is Result.Error<*>) {
      val result = value as Result.Error<Device>
      "Dashboard notified of device lost connectionState: ${viewModel.activeProductConnectionState}"
      val connectionLossProduct = viewModel.activeDashboardProduct.value

      // A missing data object and a missing identifier both land here, because the safe call
      // yields null.
      if (result.data?.identifier == null) {
        fragment.apply {
          collapseBottomSheet()
        }
      } else if (connectionLossProduct?.addedProduct?.identifier == result.data?.identifier) {
        fragment.apply {
          sleepAlert?.dismiss()
          connectionLossProduct?.apply {
            "Dashboard handling active product loss ${connectionState.value}"
            fragment.collapseBottomSheet()
            when (connectionState.value) {
              ConnectionState.CONNECTED, ConnectionState.CONNECTING -> {
                // Read the pending update flag and reset it
                val hadPendingUpdate = deviceInfoResolver.hasPendingUpdate
                // The flag is cleared before disconnecting, so a later loss of this product shows
                // the dialog unless something sets the flag again.
                deviceInfoResolver.hasPendingUpdate = false
                if (!hadPendingUpdate) {
                  fragment.apply {
                    if (isAdded) {
                      // isAdded is checked only when posting, not when the runnable runs 250 ms
                      // later. A missing product name is passed as an empty string.
                      fragment.mainHandler().postDelayed(ConnectionErrorDialogRunnable(lifecycle, parentFragmentManager, productName.value ?: "", DisconnectReason.Disconnect, fragment), 250L)
                    }
                  }
                }
                disconnect()
              }
              else -> {}
            }
          }
        }
      } else {
        // Non-active products are matched by identifier; with no match, nothing happens.
        viewModel.addedProductViewModels.value?.find { it.addedProduct.identifier == result.data?.identifier }?.apply {
          this.disconnect()
        }
      }
    }
  }
}
