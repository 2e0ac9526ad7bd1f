package com.priririx.headphones.flows

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.device.DeviceManager
import app.factories.DeviceAvailabilityObserver
import app.factories.NavigationObserver
import app.factory.push.DeepLinkHandler
import app.softwareupdate.UpdateDriverListener
import com.priririx.headphones.flows.dashboard.DashboardViewModel
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * The app's main screen host: the main navigation graph (the dashboard first) and the dashboard's view model, which
 * the dashboard's screens share. Bluetooth or location turned off leads to the discovery requirements screen, a device
 * lost to the dashboard with the disconnect error; a pending e-mail verification link to the verification screen.
 */
class MainActivity : DaggerAppCompatActivity() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var deviceManager: DeviceManager

    lateinit var updateDriverListener: UpdateDriverListener

    /** The context of the background work (the observers' database look-ups). */
    lateinit var dispatcher: CoroutineContext

    lateinit var deepLinkHandler: DeepLinkHandler

    lateinit var navController: NavController

    val coroutineScope: CoroutineScope get() = lifecycleScope

    val coroutineContext: CoroutineContext get() = dispatcher

    val viewModel: DashboardViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        viewModel.bluetoothEnabled.observe(this, NavigationObserver(this))
        viewModel.locationEnabled.observe(this, NavigationObserver(this))
        // the monitor of the connected product runs while the app shows, whichever screen is in front
        lifecycle.addObserver(viewModel.deviceAvailabilityMonitor)
        viewModel.deviceAvailabilityMonitor.availability.observe(this, DeviceAvailabilityObserver(this, viewModel))
    }

    /** Back goes to the screen in front first (the dashboard: its sheet's pages, then the sheet), then to the graph. */
    override fun onBackPressed() {
        val front = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
        if ((front as? app.factories.DeviceReadiness)?.isReady() != true) super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // The verification screen takes the link's code; it is opened for a link that came while it was not shown
        val link = deepLinkHandler.currentLink() as? DeepLinkHandler.VerificationLink ?: return
        if (navController.currentDestination?.id != R.id.verifyEmailFragment) {
            navController.navigate(R.id.globalToVerifyEmailFragment, bundleOf("email" to link.email, "isInProductOobe" to false))
        }
    }
}
