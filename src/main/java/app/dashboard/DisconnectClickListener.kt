/*
 * Click handler for a disconnect control: it logs a home disconnect event tagged with the
 * fragment, then asks the fragment to disconnect the active product.
 */
package app.dashboard

import android.view.View
import app.analytics.Analytics
import app.util.logDefault
import com.priririx.headphones.flows.dashboard.DashboardFragment

class DisconnectClickListener(private val fragment: DashboardFragment) : View.OnClickListener {
    override fun onClick(ignored: View?) {
        Analytics.instance.logDefault("home", action = "disconnect", sourceTag = AnalyticsSourceTagSetter(fragment))
        fragment.disconnectActiveProduct()
    }
}
