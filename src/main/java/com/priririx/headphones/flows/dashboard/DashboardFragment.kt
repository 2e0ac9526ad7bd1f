/*
 * Runs the dashboard screen, a pager of added products above a bottom sheet that expands for a
 * connected product and collapses otherwise. onViewCreated builds the sheet wrapper and wires the
 * click, drawer, pager and sheet-event listeners, then onActivityCreated attaches observers for
 * location, products, availability, sleep state and unregistered products, each bound to the view
 * lifecycle. The sheet state drives the main flow: collapsed means connect or expand, and expanded
 * means hide the keyboard and post a delayed reload. bottomSheetBehavior must be assigned in
 * onViewCreated before onResume, isReady or any sheet method reads it.
 */
package com.priririx.headphones.flows.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.analytics.Analytics
import app.cache.monitor.CoroutineErrorLogging
import app.ui.util.mainHandler
import app.device.pairing.RpcRetryPolicy
import app.factories.DeviceReadiness
import app.dashboard.AnalyticsSourceTagSetter
import app.dashboard.BooleanStateObserver
import app.dashboard.ConnectionLossObserver
import app.dashboard.ConnectionState
import app.dashboard.DashboardObserver
import app.dashboard.DashboardPagerObserver
import app.dashboard.DashboardStateObserver
import app.dashboard.DisconnectClickListener
import app.dashboard.DiscoveryRequirementsObserver
import app.dashboard.DrawerToggleListener
import app.dashboard.NavigationItemListener
import app.dashboard.PageChangeListener
import app.dashboard.ReloadRunnable
import app.dashboard.Refreshable
import app.dashboard.SleepStateObserver
import g.a.a.a.sheet.BottomSheetBehaviorWrapper
import g.a.a.a.sheet.BottomSheetViewModel
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.customviews.NavigationDrawer
import com.priririx.sdk.model.UserInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.android.support.DaggerFragment
import app.util.hide
import app.util.setStatusBarColor
import app.util.setStatusBarLightStyle
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DashboardFragment : DaggerFragment(), DeviceReadiness, Refreshable {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var sleepMonitor: RpcRetryPolicy
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var bottomSheetBehavior: BottomSheetBehaviorWrapper
    lateinit var deviceManager: DeviceManager
    var sleepAlert: AlertDialog? = null

    /**
     * Keeps the ignored-notification analytics event to one send per showing of the indicator; it
     * is reset when the indicator is shown again.
     */
    private var notificationIgnoredEventSent = false

    /**
     * Created lazily on first access, so the lookup happens the first time a lifecycle callback or
     * listener reads it.
     */
    internal val viewModel by createViewModelLazy(
            DashboardViewModel::class, ActivityViewModelStoreGetter(0, this), factoryProducer = ViewModelFactoryGetter(1, this))
    private val bottomSheetViewModel by createViewModelLazy(
            BottomSheetViewModel::class, ActivityViewModelStoreGetter(1, this), factoryProducer = ViewModelFactoryGetter(0, this))

    /**
     * Runs after onViewCreated, so viewLifecycleOwner exists and every observer is removed when
     * the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this.viewModel.locationEnabled.observe(viewLifecycleOwner, DiscoveryRequirementsObserver(this))

        this.viewModel.addedProductViewModels.observe(viewLifecycleOwner, DashboardPagerObserver(this, this.viewModel))

        this.viewModel.deviceAvailabilityMonitor.availability.observe(viewLifecycleOwner, ConnectionLossObserver(this, this.viewModel))

        this.viewModel.activeDashboardProduct.observe(viewLifecycleOwner, DashboardStateObserver(this))

        this.sleepMonitor.compatibilityResult.observe(viewLifecycleOwner, SleepStateObserver(this))

        this.viewModel.unregisteredProductFound.observe(viewLifecycleOwner, BooleanStateObserver(this))
    }

    internal fun isCurrentDevice(device: DeviceIdentifier?): Boolean {
        // A null device counts as current when there is no active product or it has no identifier,
        // since null == null is true.
        return device == viewModel.activeDashboardProduct.value?.addedProduct?.identifier
    }

    // Verified users go to their profile, others to e-mail verification
    internal fun openUserProfile(userInfo: UserInfo?) {
        // A null userInfo leaves navigation unchanged. A null verified flag is treated as
        // unverified, and a missing email is passed on as an empty string.
        if (userInfo != null) {
            if (userInfo.verified == true) {
                findNavController().navigate(R.id.globalToProfileFragment, Bundle(), null)
            } else {
                val email = userInfo.email ?: ""
                val args = Bundle()
                args.putString("email", email)
                args.putBoolean("isInProductOobe", false)
                findNavController().navigate(R.id.globalToVerifyEmailFragment, args, null)
            }
        }
    }

    internal fun toggleBottomSheet() {
        // Only the collapsed and expanded states act. Dragging, settling or hidden sheets ignore
        // the toggle.
        when (bottomSheetBehavior.behavior.state) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                val product = viewModel.activeDashboardProduct.value
                // A disconnected product is only asked to connect and the sheet stays collapsed.
                // With no active product nothing happens.
                if (product != null && !product.isConnected()) {
                    viewModel.activeDashboardProduct.value?.connect()
                } else {
                    val connectedProduct = viewModel.activeDashboardProduct.value
                    if (connectedProduct != null && connectedProduct.isConnected()) {
                        Analytics.instance.trackNavigation("home", null, "expand", null, AnalyticsSourceTagSetter(this))
                        bottomSheetBehavior.goToState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
            }
            // Expanded is not collapsed here directly. The reload is posted 100 ms later, after
            // the keyboard has been asked to hide.
            BottomSheetBehavior.STATE_EXPANDED -> {
                // hide the soft keyboard before the sheet goes back
                activity?.let { activity ->
                    activity.currentFocus?.let {
                        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        if (manager.isActive) {
                            manager.hideSoftInputFromWindow(it.windowToken, 0)
                        }
                    }
                }
                mainHandler().postDelayed(ReloadRunnable(this), 100)
            }
        }
    }

    internal fun disconnectActiveProduct(): Unit? {
        // Returns null when there is no active product, otherwise Unit.
        return viewModel.activeDashboardProduct.value?.disconnect()
    }

    internal fun collapseBottomSheet() {
        bottomSheetBehavior.goToState(BottomSheetBehavior.STATE_COLLAPSED)
        // Unlocks the sheet after collapsing so the user can drag it again, and hides the close
        // button that belongs to the expanded state.
        bottomSheetBehavior.locked = false
        val closeButton = requireView().findViewById<ImageView>(R.id.dashboardCloseButton)
        closeButton.hide()
    }

    private fun isBottomSheetChildVisible(): Boolean {
        // A child counts only if it implements DeviceReadiness and reports ready. A missing child
        // or one without that interface gives false.
        return childFragmentManager.findFragmentById(R.id.bottomsheetFragmentContainer)
            ?.let { (it as? DeviceReadiness)?.isReady() }
            ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    /**
     * Shows the drawer indicator and the first menu item's badge for an unregistered product
     * unless the user has ignored the notification. In that case it only logs the ignore event
     * once.
     */
    internal fun updateUnregisteredIndicator(unregisteredProductFound: Boolean) {
        if (unregisteredProductFound) {
            if (viewModel.productRegister.isNotificationIgnored()) {
                if (!notificationIgnoredEventSent) {
                    notificationIgnoredEventSent = true
                    Analytics.instance.trackNavigation("home", null, "unregistered-product-notification-ignored", null, null)
                }
                return
            }

            // Counting happens only when the indicator is hidden, so repeated true emissions while
            // it is visible do not re-count. For example, a stored count of 2 becomes 3 on the
            // next showing.
            if (!requireView().findViewById<View>(R.id.navigationIndicator).isVisible) {
                viewModel.sharedPref.run {
                    val count = sharedPreferences.getInt("com.tortenor.headphones.UNREGISTERED_PRODUCT_NOTIFICATION_COUNT", 0) + 1
                    sharedPreferences.edit().apply {
                        putInt("com.tortenor.headphones.UNREGISTERED_PRODUCT_NOTIFICATION_COUNT", count)
                        apply()
                    }
                }

                Analytics.instance.trackNavigation("home", null, "unregistered-product-notification", null, null)
                notificationIgnoredEventSent = false
                requireView().findViewById<View>(R.id.navigationIndicator).isVisible = true
                requireView().findViewById<NavigationDrawer>(R.id.navigationView)
                        .menu.getItem(0).actionView?.isVisible = true
            }
        } else {
            // INVISIBLE keeps the indicator's layout space, so the header does not shift when it
            // toggles.
            requireView().findViewById<View>(R.id.navigationIndicator).visibility = View.INVISIBLE
            requireView().findViewById<NavigationDrawer>(R.id.navigationView)
                    .menu.getItem(0).actionView?.isVisible = false
        }
    }

    override fun refresh() {
        // The active product is read when the runnable fires, 250 ms later, not when it is posted.
        mainHandler().postDelayed({
            viewModel.activeDashboardProduct.value?.connect()
        }, 250)
    }

    /**
     * Doubles as a back-style check. A ready child returns true and leaves the sheet alone. An
     * expanded sheet is collapsed and returns true. In the collapsed state the child check,
     * already false at that point, gives false, as do all other states.
     */
    override fun isReady(): Boolean {
        return isBottomSheetChildVisible()
                || when (bottomSheetBehavior.behavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                bottomSheetBehavior.goToState(BottomSheetBehavior.STATE_COLLAPSED)
                // This return exits isReady itself, not just the when branch.
                return true
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                return isBottomSheetChildVisible()
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("home", null, null, null, null)

        // Discovery restarts on every resume.
        deviceManager.startDiscovery()

        // Only CONNECTED expands the sheet. Every other state, including null, collapses it.
        val sheetState = when (viewModel.activeProductConnectionState) {
            ConnectionState.CONNECTED -> BottomSheetBehavior.STATE_EXPANDED
            else -> BottomSheetBehavior.STATE_COLLAPSED
        }
        bottomSheetBehavior.goToState(sheetState)

        // A null value is treated as false, which hides the indicator and badge.
        updateUnregisteredIndicator(viewModel.unregisteredProductFound.value ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            it.setStatusBarColor()
        }

        activity?.let {
            it.setStatusBarLightStyle()
        }

        // Must come before any listener or callback that reads bottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehaviorWrapper(BottomSheetBehavior.from(
                requireView().findViewById<View>(R.id.dashboardSheet)))

        requireView().findViewById<ImageView>(R.id.dashboardNavIcon).setOnClickListener(DrawerToggleListener(this))

        requireView().findViewById<ImageView>(R.id.dashboardCloseButton).setOnClickListener(DisconnectClickListener(this))

        requireView().findViewById<NavigationDrawer>(R.id.navigationView).navigationItemSelectedCallback = NavigationItemListener(this)

        bottomSheetViewModel.sheetEvents.observe(viewLifecycleOwner, DashboardObserver(this))

        val viewPager = requireView().findViewById<ViewPager2>(R.id.dashboardPager)

        viewPager.registerOnPageChangeCallback(PageChangeListener(this))

        // refresh user details if null
        if (viewModel.userDetails.getUser() == null) {
            lifecycleScope.launch(CoroutineErrorLogging.errorHandler) {
                viewModel.userDetails.refresh()
            }
        }

        // Checks the user's language code 5 s after the view is created. lifecycleScope cancels
        // the delay if the fragment is destroyed first.
        lifecycleScope.launch(CoroutineErrorLogging.errorHandler) {
            delay(5000)
            viewModel.userDetails.checkUserLanguageCode()
        }
    }

}
