/*
 * Each time it runs, this sets the dashboard fragment's bottom sheet behavior to the collapsed
 * state, whatever state it was in.
 */
package app.dashboard

import com.priririx.headphones.flows.dashboard.DashboardFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ReloadRunnable(private val fragment: DashboardFragment) : Runnable {
    override fun run() {
        fragment.bottomSheetBehavior.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
