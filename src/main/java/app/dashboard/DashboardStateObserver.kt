/*
 * Reacts to the dashboard's selected product changing. For a product, it sets the bottom sheet to
 * state 4, shows the close button while the product is connected, and attaches observers to its
 * connect, feature, connection-state and disconnect streams, all tied to the view lifecycle. For
 * null, it sets state 7 and hides the close button.
 */
package app.dashboard

import android.widget.ImageView
import androidx.lifecycle.Observer
import addedproducts.AddedProductViewModel
import app.util.hideDefault
import app.util.loneOwnerObserver
import app.util.observeOnce
import app.util.visibleIf
import com.priririx.headphones.R
import com.priririx.headphones.flows.dashboard.DashboardFragment

class DashboardStateObserver(private val fragment: DashboardFragment) : Observer<AddedProductViewModel?> {
    override fun onChanged(viewModel: AddedProductViewModel?) {
        if (viewModel != null) {
            with(fragment) {
                bottomSheetBehavior.goToState(4)
                requireView()
                    .findViewById<ImageView>(R.id.dashboardCloseButton)
                    .visibleIf { viewModel.isConnected() }

                // Each selection attaches fresh observers, so the observeOnce and
                // loneOwnerObserver helpers govern whether earlier ones are kept.
                viewModel.connectEvent.observeOnce(viewLifecycleOwner, DashboardConnectObserver(fragment))

                viewModel.featureEvents.observeOnce(viewLifecycleOwner, ProductTimeoutObserver(fragment, viewModel))

                viewModel.connectionState.loneOwnerObserver(
                    viewLifecycleOwner,
                    ConnectionStateObserver(fragment, viewModel))

                viewModel.disconnectEvent.observeOnce(viewLifecycleOwner, BottomSheetObserver(fragment))
            }

        } else {
            with(fragment) {
                bottomSheetBehavior.goToState(7)
                with(requireView().findViewById<ImageView>(R.id.dashboardCloseButton)) {
                    hideDefault()
                }
            }
        }
    }
}
