/*
 * Handles drawer menu taps by first reporting the item id to the drawer's optional callback. Known
 * ids then go to a navigation destination, or, for privacy, to a localized page opened in a Custom
 * Tab. Unknown ids return false, so the item is not treated as handled.
 */
package app.headphones.ui.interaction

import android.os.Bundle
import android.view.MenuItem
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.navigation.findNavController
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.customviews.NavigationDrawer
import com.google.android.material.navigation.NavigationView
import java.util.Locale

class NavigationItemListener(
        val drawer: NavigationDrawer
) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Runs for every tap, including ids that end up unhandled.
        drawer.navigationItemSelectedCallback?.invoke(item.itemId)
        when (item.itemId) {
            R.id.navRemoveProduct -> {
                drawer.findNavController()
                        .navigate(R.id.globalToRemoveProductFragment, Bundle())
            }
            R.id.navAppSettings -> {
                drawer.findNavController()
                        .navigate(R.id.globalToAppSettingsFragment, Bundle())
            }
            R.id.navPrivacy -> {
                // If the drawer has no context, nothing is launched, but the tap still counts as
                // handled.
                drawer.context?.let {
                    val locale = Locale.getDefault()
                    // The page path ends in language_country, for example de_DE; with an empty
                    // country the trailing underscore is removed, giving de.
                    CustomTabsIntent
                            .Builder()
                            .build()
                            .launchUrl(it, ("http://privacy.vendor.example/"+ locale.language + "_" + locale.country.trim()).removeSuffix("_").toUri())
                }
            }
            R.id.navLegal -> {
                drawer.findNavController()
                        .navigate(R.id.globalToLicensesFragment, Bundle())
            }
            else -> return false
        }
        return true
    }
}
