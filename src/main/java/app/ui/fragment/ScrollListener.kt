/*
 * Cross-fades a fragment's content and header titles and raises its navigation bar as the page
 * scrolls.
 */
package app.ui.fragment

import android.view.View

class ScrollListener(private val scrollThreshold: Float,
                     val fragment: FragmentBase<*>): View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY <= 0) {
            fragment.contentPageTitle?.alpha = 1f
            fragment.headerPageTitle?.alpha = 0f
            fragment.navBar?.elevation = 0f
        } else if (scrollY > 0 && scrollY.toFloat() < scrollThreshold) {
            // With a threshold of 110 and scrollY 55, offset 0.5 gives both titles half alpha and
            // an elevation of 4.
            val offset = (scrollY / scrollThreshold)
            fragment.contentPageTitle?.alpha = 1 - offset
            fragment.headerPageTitle?.alpha = offset
            fragment.navBar?.elevation = offset * 8
        } else if (scrollY > 55 && (fragment.headerPageTitle?.alpha ?: 1f) < 1) {
            fragment.contentPageTitle?.alpha = 0f
            fragment.headerPageTitle?.alpha = 1f
            fragment.navBar?.elevation = 8f
        }
    }
}
