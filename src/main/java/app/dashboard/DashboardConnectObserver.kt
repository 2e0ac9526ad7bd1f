/*
 * Logs a "home"/"connect" analytics event tagged with the active product's model name, then
 * toggles the dashboard's bottom sheet.
 */
package app.dashboard

import androidx.lifecycle.Observer
import addedproducts.AddedProductViewModel
import app.analytics.Analytics
import app.util.logDefault
import app.util.model
import com.priririx.headphones.flows.dashboard.DashboardFragment

class DashboardConnectObserver(private val fragment: DashboardFragment) :
    Observer<AddedProductViewModel?> {
    override fun onChanged(viewModel: AddedProductViewModel?) {
        Analytics.instance.logDefault("home", action = "connect") { event ->
            event.sourcetag = fragment.viewModel.activeDashboardProduct.value?.device?.model()?.modelName
        }
        fragment.toggleBottomSheet()
    }
}
