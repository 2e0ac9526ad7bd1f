/*
 * Click handler that logs the home drawer-icon event without a source tag, then opens the
 * dashboard drawer from the start edge of the fragment's view.
 */
package app.dashboard

import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.analytics.Analytics
import app.util.logDefault
import com.priririx.headphones.R
import com.priririx.headphones.flows.dashboard.DashboardFragment

class DrawerToggleListener(private val fragment: DashboardFragment) : View.OnClickListener {
    override fun onClick(ignored: View?) {
        Analytics.instance.logDefault("home", action = "drawer-icon")
        fragment.requireView().findViewById<DrawerLayout>(R.id.dashboardDrawer).openDrawer(Gravity.START)
    }
}
