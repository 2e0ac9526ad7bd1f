/*
 * When the observed value is false, navigates from the dashboard to the discovery-requirements
 * screen through the global action. True does nothing, and a non-Boolean value fails the cast.
 */
package app.dashboard

import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.util.navigateFrom
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.dashboard.DashboardFragment

class DiscoveryRequirementsObserver<T>(private val fragment: DashboardFragment) : Observer<T> {

  override fun onChanged(value: T) {
    if (!(value as Boolean)) {
      fragment.apply {
        findNavController().navigateFrom(R.id.dashboardFragment, ActionOnlyNavDirections(R.id.globalToDiscoveryRequirementsFragment))
      }
    }
  }
}
