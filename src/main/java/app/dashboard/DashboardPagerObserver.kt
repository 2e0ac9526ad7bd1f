/*
 * Rebuilds the dashboard pager whenever the list of product view models changes, and starts device
 * bookkeeping. It makes a new adapter and tab mediator only when there is no adapter yet or the
 * product count differs. It then jumps to the most recently connected page and shows the tabs only
 * for multiple pages. On every change, it records device usage and rechecks registration for the
 * current serial numbers.
 */
package app.dashboard

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import addedproducts.AddedProductViewModel
import app.ui.util.mainHandler
import app.util.d
import app.util.visibleIf
import com.priririx.headphones.R
import com.priririx.headphones.flows.dashboard.DashboardFragment
import com.priririx.headphones.flows.dashboard.DashboardViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DashboardPagerObserver(
  private val fragment: DashboardFragment,
  private val viewModel: DashboardViewModel
) : Observer<List<AddedProductViewModel>> {
  override fun onChanged(addedProductViewModels: List<AddedProductViewModel>) {

    with(fragment.requireView().findViewById<ViewPager2>(R.id.dashboardPager)) {
      // Comparing only pageCount means a same-size list with different products keeps the old
      // adapter.
      if (adapter == null || (adapter as? DashboardPagerAdapter)?.pageCount != addedProductViewModels.size) {
        d { "Dashboard pages: ${addedProductViewModels.map { it.addedProduct }.joinToString()}" }

        DashboardPagerAdapter(fragment, addedProductViewModels).also {
          fragment.requireView()
            .findViewById<ViewPager2>(R.id.dashboardPager)
            .apply {
              adapter = it
              // The jump happens without animation, so the user lands straight on the chosen page.
              setCurrentItem(it.initialPage, false)
            }

          TabLayoutMediator(
            fragment.requireView().findViewById(R.id.dashboardPagerTabs),
            fragment.requireView().findViewById(R.id.dashboardPager),
            NoOpTabConfigurator
          ).attach()

          fragment.requireView().findViewById<TabLayout>(R.id.dashboardPagerTabs)
            .visibleIf(true) { ->
              it.itemCount > 1
            }
        }

        // The flag is read and then cleared, so a ready device triggers a connect only once. The 1
        // s delay gives the new pages time to settle first.
        val deviceReadyForConnection = viewModel.deviceReadyForConnection
        viewModel.deviceReadyForConnection = false
        if (deviceReadyForConnection) {
          fragment.mainHandler().postDelayed({
            viewModel.activeDashboardProduct.value?.connect()
          }, 1000)
        }
      }
    }

    GlobalScope.launch {
      viewModel.productRegister.recordDeviceUsage()
    }

    viewModel.addedProductViewModels.value?.run {
      // Products with a null or empty serial number are left out of the registration check.
      val productIds = map { it.addedProduct.serialNumber ?: "" }.filter { it.isNotEmpty() }
      viewModel.viewModelScope.launch {
        viewModel.productRegister.checkRegistration(productIds, false)
      }
    }
  }
}
