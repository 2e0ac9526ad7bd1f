package app.settings.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.device.DeviceManager
import app.factories.DeviceReadiness
import com.priririx.headphones.R
import com.priririx.headphones.core.util.DeviceAvailabilityMonitor
import com.priririx.headphones.flows.bottomsheet.ModuleContainer
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import dagger.android.support.DaggerFragment

/**
 * The body of the dashboard's bottom sheet (AppComponent's SettingsNavFragment): it hosts the sheet's own
 * navigation graph, which starts at the module pager of the product named by its arguments (the identifier and the
 * "MODULE_CONTAINER_KEY" modules) and goes on to the pages that the modules open.
 */
class BottomSheetContentFragment : DaggerFragment(), DeviceReadiness {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var deviceManager: DeviceManager
    lateinit var deviceAvailabilityMonitor: DeviceAvailabilityMonitor

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bottom_sheet_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A recreated nav host restores its own graph and back stack. Setting the graph again
        // would send the sheet back to the pager.
        if (savedInstanceState != null) return
        val arguments = requireArguments()
        // This cast throws if the layout lacks a NavHostFragment with this id.
        val host = childFragmentManager.findFragmentById(R.id.bottomSheetContentNavHostFragment) as NavHostFragment
        // The start destination receives the arguments as "identifier" and "modules". A key
        // missing from this fragment's arguments arrives as null.
        host.navController.setGraph(
            R.navigation.bottom_sheet_nav_graph,
            bundleOf(
                "identifier" to arguments.getParcelable<ParcelableDeviceIdentifier>("com.tortenor.devicelibrary.ParcelableDeviceIdentifier"),
                "modules" to arguments.getParcelable<ModuleContainer>("MODULE_CONTAINER_KEY")
            )
        )
    }

    /**
     * Back within the sheet: its graph goes back a page, down to the module pager, which stays (the dashboard asks it
     * first, see DashboardFragment.isReady).
     */
    override fun isReady() = (childFragmentManager.findFragmentById(R.id.bottomSheetContentNavHostFragment) as NavHostFragment)
        .navController.run { previousBackStackEntry != null && popBackStack() }
}
