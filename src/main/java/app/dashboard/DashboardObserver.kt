/*
 * When its LiveData emits, this logs a bottom-sheet connect event tagged with the fragment, then
 * toggles the dashboard fragment's bottom sheet.
 */
package app.dashboard

import androidx.lifecycle.Observer
import app.analytics.Analytics
import app.util.logDefault
import com.priririx.headphones.flows.dashboard.DashboardFragment

class DashboardObserver(private val fragment: DashboardFragment) : Observer<Unit> {
    override fun onChanged(ignored: Unit) {
        Analytics.instance.logDefault("home", "bottom-sheet", "connect", sourceTag = AnalyticsSourceTagSetter(fragment))
        fragment.toggleBottomSheet()
    }
}
