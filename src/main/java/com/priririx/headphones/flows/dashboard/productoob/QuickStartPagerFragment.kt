/*
 * Pages through the quick start guide of the product named by productCmf in the navigation
 * arguments. QuickStartPagerListener handles page changes, and the tabs follow the pager. Skip and
 * Done each track their own action and then call finish, which picks the next destination: the
 * dashboard when a user is signed in, otherwise the auth flow.
 */
package com.priririx.headphones.flows.dashboard.productoob

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import app.analytics.Analytics
import app.cache.provider.CloudApiHolder
import app.core.viewmodel.Preferences
import app.navigation.directions.GlobalToAuthDirections
import app.oobe.pairing.QuickStartPagerAdapter
import app.oobe.pairing.QuickStartPagerFragmentArgs
import app.oobe.pairing.QuickStartPagerListener
import app.util.navigateFrom
import app.util.trackNavigation
import com.google.android.material.tabs.TabLayout
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The quick start guide of a newly added product, page by page; skipping or finishing it leaves the product's
 * onboarding for the dashboard, or for the account screens when no one is signed in.
 */
class QuickStartPagerFragment : DaggerFragment() {

    @Inject
    lateinit var cloudApiHolder: CloudApiHolder

    @Inject
    lateinit var preferences: Preferences

    private val navArgs by navArgs<QuickStartPagerFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_quick_start_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // childFragmentManager is used because the pages are fragments nested inside this one.
        val adapter = QuickStartPagerAdapter(childFragmentManager, navArgs.productCmf)
        val listener = QuickStartPagerListener(this, adapter)
        val pager = view.findViewById<ViewPager>(R.id.quickStartPager)
        pager.adapter = adapter
        pager.addOnPageChangeListener(listener)
        // This runs after the adapter is set, so the tabs are built from the adapter's pages.
        view.findViewById<TabLayout>(R.id.quickStartPagerTabs).setupWithViewPager(pager)
        // Called once for the starting page, so it gets the same handling as later pages without
        // waiting for a swipe.
        listener.onPageSelected(pager.currentItem)

        view.findViewById<Button>(R.id.quickStartPagerSkipButton).setOnClickListener {
            Analytics.instance.trackNavigation("productoobe.quickstart", action = "skip")
            // Skip and Done differ only in the action they track, and both end in finish.
            finish(this)
        }
        view.findViewById<Button>(R.id.quickStartPagerDoneButton).setOnClickListener {
            Analytics.instance.trackNavigation("productoobe.quickstart", action = "done")
            finish(this)
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("productoobe.quickstart")
    }

    companion object {
        @JvmStatic
        fun finish(fragment: QuickStartPagerFragment) {
            // The login check happens at the moment of the tap. When no user is signed in, the
            // destination is the auth graph, created with the argument true.
            val directions = if (fragment.cloudApiHolder.getApi().isUserLoggedIn()) {
                ActionOnlyNavDirections(R.id.globalToDashboardFragment)
            } else {
                GlobalToAuthDirections(true)
            }
            // navigateFrom is given this fragment's destination id along with the chosen
            // directions.
            fragment.findNavController().navigateFrom(R.id.quickStartPagerFragment, directions)
        }
    }
}
