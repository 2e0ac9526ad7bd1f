/*
 * Lets TabLayoutMediator create bare tabs, which act purely as page indicators.
 */
package app.dashboard

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object NoOpTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * No text or icon is set on a tab.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) = Unit
}
