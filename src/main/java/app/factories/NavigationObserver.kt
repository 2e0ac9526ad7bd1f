package app.factories

import android.os.Bundle
import androidx.lifecycle.Observer
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.MainActivity

/**
 * Observer for the MainActivity navigation system. When the observed value turns false it refreshes
 * the refreshable fragments and navigates back to the discoveryRequirements screen unless it is already shown.
 */
class NavigationObserver<T> (private val activity : MainActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // A non-Boolean value throws ClassCastException; true does nothing.
        if (!(t as Boolean)) {
            //refresh every child fragment of the nav host that can be refreshed
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments)?.filterIsInstance<Refreshable>()?.forEach { it.refresh() }
        }
        // Fragments are refreshed before this check, so they refresh even when
        // discoveryRequirements is already the current screen.
        if (!(t as Boolean)) {
            activity.navController.also {
                if (it.currentDestination?.id == R.id.discoveryRequirementsFragment) {
                    // Stops a second navigation to the screen already shown.
                    return
                }
            }
            activity.navController.navigate(R.id.globalToDiscoveryRequirementsFragment, Bundle(), null)
        }
    }
}
