/*
 * Handles the licenses screen's back button by logging a navigation event and then using the host
 * activity's back handling, which is skipped if the fragment has no activity.
 */
package app.dashboard.licenses

import android.view.View

import app.analytics.Analytics
import app.util.trackNavigation

import com.priririx.headphones.flows.dashboard.licenses.LicensesFragment

class BackClickListener(private val fragment: LicensesFragment): View.OnClickListener {
    override fun onClick(v: View) {
        Analytics.instance.trackNavigation("licenses", sourcetag = "back")

        fragment.activity?.onBackPressed()
    }
}
