/*
 * Keeps the quick start pager's Skip and Done buttons in step with the selected page. It reads the
 * adapter count again on every selection, so a changed page count is reflected.
 */
package app.oobe.pairing

import android.widget.Button
import androidx.viewpager.widget.ViewPager
import app.util.AppUtils
import com.priririx.headphones.R
import com.priririx.headphones.flows.dashboard.productoob.QuickStartPagerFragment

internal class QuickStartPagerListener(
        val fragment: QuickStartPagerFragment,
        val adapter: QuickStartPagerAdapter
) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        // Skip is offered on every page but the last one, Done only on the last one.
        val skipButton = fragment.requireView().findViewById<Button>(R.id.quickStartPagerSkipButton)
        // With a count of 4, positions 0 to 2 show Skip and hide Done, and position 3 does the
        // reverse.
        AppUtils.visibleIf(skipButton) { position != adapter.count - 1 }

        val doneButton = fragment.requireView().findViewById<Button>(R.id.quickStartPagerDoneButton)
        AppUtils.visibleIf(doneButton) { position == adapter.count - 1 }
    }

    /**
     * Scroll state and scroll progress do not affect the buttons.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }
}
