/*
 * Handles a back tap on the about screen: logs a navigation event, then goes back only if the
 * fragment still has an activity.
 */
package app.productsettings.about

import android.view.View
import app.analytics.Analytics
import com.priririx.headphones.flows.productsettings.about.AboutFragment

class AboutBackClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(v: View) {

        //Analytics
        Analytics.instance.trackNavigation("productsettings.about", null, "back", null, null)

        fragment.activity?.onBackPressed()
    }
}
