/*
 * Keeps the view model's active dashboard product in step with the pager while it scrolls, and
 * logs a navigation event each time that product changes.
 */
package app.dashboard

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import app.analytics.Analytics
import app.util.trackNavigation
import com.priririx.headphones.flows.dashboard.DashboardFragment

class PageChangeListener(private val fragment: DashboardFragment) : OnPageChangeCallback() {
  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    fragment.apply {
      // Rounds to the nearer page: position 2 with offset 0.6 picks page 3, while offset exactly
      // 0.5 stays on 2.
      val currentItem = if (positionOffset > 0.5) position + 1 else position
      val targetDashboardProduct = viewModel.addedProductViewModels.value?.getOrNull(currentItem)
      if (viewModel.activeDashboardProduct.value == null || viewModel.activeDashboardProduct.value != targetDashboardProduct) {
        Analytics.instance.trackNavigation("home", "page-$currentItem")
        viewModel.activeDashboardProduct.value = targetDashboardProduct
      }
    }
  }
}
