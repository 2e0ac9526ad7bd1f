/*
 * Sets each analytics event's sourcetag to the active dashboard product's device model name, or
 * null when any link in that chain is missing.
 */
package app.dashboard

import app.util.model
import com.priririx.headphones.flows.dashboard.DashboardFragment
import com.priririx.sdk.model.analytics.Event

class AnalyticsSourceTagSetter(private val fragment: DashboardFragment) : (Event) -> Unit {
  override fun invoke(event: Event) {
    event.sourcetag = fragment.viewModel.activeDashboardProduct.value?.device?.model()?.modelName
  }
}
