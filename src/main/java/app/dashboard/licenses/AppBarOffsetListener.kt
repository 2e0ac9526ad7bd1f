/*
 * Fades in the licenses screen's toolbar title and divider according to how far the app bar has
 * collapsed.
 */
package app.dashboard.licenses

import android.view.View
import android.widget.TextView

import com.priririx.headphones.R
import com.priririx.headphones.flows.dashboard.licenses.LicensesFragment
import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

class AppBarOffsetListener(private val fragment: LicensesFragment) : AppBarLayout.OnOffsetChangedListener {

    // Fades the toolbar title and divider in once the app bar is more than 55% collapsed.
    override fun onOffsetChanged(appBar: AppBarLayout, verticalOffset: Int) {
        val absOffset = abs(verticalOffset).toFloat()
        // This is the fraction collapsed: 0 when expanded and 1 when fully collapsed, because
        // verticalOffset runs from 0 down to minus the total scroll range.
        val visibilityPercent = absOffset / appBar.totalScrollRange

        if (visibilityPercent > 0.55) {
            // Maps 0.55..1 onto an alpha of 0..1; for example, 0.775 collapsed gives (0.775 -
            // 0.55) / 0.45 = 0.5.
            val countOverScroll = (visibilityPercent - 0.55) * (1.0 / 0.45)
            fragment.requireView().findViewById<TextView>(R.id.legalToolbarTitle).alpha = countOverScroll.toFloat()
            fragment.requireView().findViewById<View>(R.id.legalToolbarDivider).alpha = countOverScroll.toFloat()
        } else {
            fragment.requireView().findViewById<TextView>(R.id.legalToolbarTitle).alpha = 0f
            fragment.requireView().findViewById<View>(R.id.legalToolbarDivider).alpha = 0f
        }
    }
}
