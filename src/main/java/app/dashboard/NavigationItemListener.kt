/*
 * Handles a selection in the dashboard's navigation drawer, given the chosen menu item id. The
 * drawer is closed first, so it also closes for ids that match no branch. Each listed branch logs
 * a home drawer analytics event. The legal, privacy, app-settings and remove-product items do
 * nothing more here, while account and support go on to navigate or open a page.
 */
package app.dashboard

import android.os.Bundle
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.Analytics
import app.cache.monitor.CoroutineErrorLogging
import app.cache.monitor.SupportBrowser
import app.util.logDefault
import com.priririx.headphones.R
import com.priririx.headphones.flows.dashboard.DashboardFragment
import kotlinx.coroutines.launch

class NavigationItemListener(private val fragment: DashboardFragment) : (Int) -> Unit {
    override fun invoke(id: Int) {
        val drawer = fragment.requireView().findViewById<DrawerLayout>(R.id.dashboardDrawer)
        drawer.closeDrawer(Gravity.START)

        when (id) {

            R.id.navAccount -> {
                Analytics.instance.logDefault("home", "drawer", "account")

                // Logged-in users are routed to their profile: verified ones go straight to the
                // profile destination, and others go through openUserProfile.
                if (fragment.viewModel.api.getApi().isUserLoggedIn()) {
                    if (fragment.viewModel.userDetails.isVerified()) {
                        fragment.findNavController().navigate(R.id.globalToProfileFragment, Bundle(), null)
                    } else {
                        fragment.viewModel.userDetails.getUser()?.let {
                            fragment.openUserProfile(it)
                        } ?: fragment.lifecycleScope.launch(CoroutineErrorLogging.errorHandler) {
                            fragment.viewModel.userDetails.refresh()
                            fragment.openUserProfile(fragment.viewModel.userDetails.getUser())
                        }
                    }
                } else {

                    // Signed-out users are sent to the auth destination with isInProductOobe set
                    // to false.
                    val args = Bundle().apply { putBoolean("isInProductOobe", false) }

                    fragment.findNavController().navigate(R.id.globalToAuthFragment, args, null)
                }
            }
            R.id.navLegal -> Analytics.instance.logDefault("home", "drawer", "legal")
            R.id.navPrivacy -> Analytics.instance.logDefault("home", "drawer", "privacy")
            R.id.navAppSettings -> Analytics.instance.logDefault("home", "drawer", "app-settings")
            R.id.navSupport -> {
                Analytics.instance.logDefault("home", "drawer", "support")
                // Passes the active product's name and, as the identifier, its product code or
                // else that name; both are null when there is no active product.
                SupportBrowser.openSupportPage(
                    fragment.requireContext(),
                    fragment.viewModel.activeDashboardProduct.value?.deviceInfoResolver?.getProductName(),
                    fragment.viewModel.activeDashboardProduct.value?.deviceInfoResolver
                        ?.let { it.deviceInfo?.productCode ?: it.getProductName() }
                )
            }
            R.id.navRemoveProduct -> Analytics.instance.logDefault("home", "drawer", "remove-product")
        }
    }
}
