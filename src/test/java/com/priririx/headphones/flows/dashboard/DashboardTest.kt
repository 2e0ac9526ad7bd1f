/*
 * Drives the app's dashboard end to end under Robolectric, with StandInGattShadow installed as the
 * GATT shadow and an RpcHeadphone as the device. Most tests start from addedAndShown, which stores
 * the headphone as added, launches the app through Host and waits for its card; connected then
 * taps that card and waits on the card's view model. All later checks go through Host.waitFor,
 * whose block gives null to keep waiting and a value to finish, so assertions follow asynchronous
 * view, database and GATT state instead of reading it once. Drawer entries are fired straight
 * through the navigation menu without opening the drawer.
 */
package com.priririx.headphones.flows.dashboard

import addedproducts.AddedProduct
import addedproducts.AddedProductFragment
import addedproducts.AddedProductViewModel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.anc.settings.NoiseCancelFragment
import app.connections.HistoryFragment
import app.settings.nav.BottomSheetContentViewPagerFragmentArgs
import com.google.android.material.tabs.TabLayout
import com.priririx.headphones.flows.bottomsheet.content.BottomSheetContentViewPagerFragment
import app.dashboard.ConnectionState
import app.factory.media.SoundscapesFragment
import app.headphones.core.connections.ConnectionsFragment
import app.productsettings.ProductSettingsFragment
import com.priririx.headphones.RunningApp
import com.priririx.headphones.ThroughTheApp
import com.priririx.headphones.RunningApp.component
import com.priririx.headphones.flows.dashboard.appsettings.AppSettingsFragment
import com.priririx.headphones.flows.customviews.NavigationDrawer
import com.priririx.headphones.flows.dashboard.licenses.LicensesFragment
import com.priririx.headphones.flows.softwareupdate.OnTheDashboard
import com.tortenor.headphones.v2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.Shadows.shadowOf
import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import com.priririx.headphones.flows.discoveryrequirements.DiscoveryRequirementsFragment
import com.priririx.headphones.flows.removeproduct.RemoveProductFragment
import stubs.headphone.RpcHeadphone
import stubs.headphone.StandInGattShadow
import stubs.host.Host
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInGattShadow::class])
class DashboardTest : ThroughTheApp() {
    /**
     * One headphone per test instance; its name Px7 is what the card and the sheet header are
     * later compared against.
     */
    private val headphone = RpcHeadphone("AA:BB:CC:00:01:01", "Px7", "FP41289")

    /**
     * Polls the host's fragments until one of type T exists and returns the first; reified so the
     * type check is kept at run time.
     */
    private inline fun <reified T> shown() = Host.waitFor { Host.fragments().filterIsInstance<T>().firstOrNull() }

    /**
     * Gathers the text of every shown TextView depth first in child order; a view that is not
     * shown yields nothing, and neither does its subtree, so a header with a hidden status line
     * gives just the name.
     */
    private fun texts(view: View): List<String> = if (!view.isShown) emptyList() else
        listOfNotNull((view as? TextView)?.text?.toString()) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty())

    /** The stand-in headphone added as the app's pairing stores it, advertising, and its card on the dashboard. */
    private fun addedAndShown(): AddedProductFragment {
        OnTheDashboard().added(headphone)
        Host.launch()
        // Waits for a card whose viewModel is already set, because connected and the tests
        // dereference it with !!.
        return Host.waitFor { Host.fragments().filterIsInstance<AddedProductFragment>().firstOrNull { it.viewModel != null } }
    }

    /** The added-products database, read off the main thread as the app reads it. */
    private fun addedProducts(): List<AddedProduct> {
        var all = emptyList<AddedProduct>()
        // join waits for the read and makes the assignment to all visible here; if the read throws
        // in that thread, all stays the empty list.
        thread { all = component.addedProductStore.get().getAll() }.join()
        return all
    }

    /** The card tapped once, as the user connects the product; waits for it to be connected. */
    private fun connected(card: AddedProductFragment): AddedProductFragment {
        card.requireView().performClick()
        // takeIf turns every state but CONNECTED into null, so the wait keeps polling until the
        // card reports connected.
        Host.waitFor { card.viewModel!!.connectionState.value.takeIf { it == ConnectionState.CONNECTED } }
        return card
    }

    @Test
    fun theAddedHeadphonesCardShowsItConnectsWhenTappedAndShowsItsBattery() {
        // Set before launch so the level the app reads from the headphone is 42.
        headphone.batteryLevel = 42
        val card = addedAndShown()
        assertEquals("Px7", card.requireView().findViewById<TextView>(R.id.productName).text.toString())
        // Visible texts of the two header views in this order; hidden views drop out, so the list
        // holds exactly what the user sees.
        fun header() = listOf(R.id.bottomSheetDeviceName, R.id.bottomSheetConnectionText).flatMap { texts(Host.front.findViewById(it)) }
        // While disconnected the header shows the name followed by the DSH_002_01 string.
        Host.waitFor { header().takeIf { it == listOf("Px7", RunningApp.app.getString(R.string.DSH_002_01)) } }

        connected(card)
        // Once connected the connection text is no longer shown, leaving only the name.
        Host.waitFor { header().takeIf { it == listOf("Px7") } }
        // CON_004_01 formatted with 42 is the label expected somewhere inside the battery view.
        val level = RunningApp.app.getString(R.string.CON_004_01, 42)
        Host.waitFor { texts(card.requireView().findViewById(R.id.multiBatteryView)).takeIf { level in it } }
    }

    @Test
    fun theBottomSheetOfTheConnectedHeadphoneListsItsModules() {
        connected(addedAndShown())
        val sheet = shown<BottomSheetContentViewPagerFragment>()
        // The sheet's navigation arguments name four module destinations in this order.
        assertEquals(listOf(NoiseCancelFragment::class.java, HistoryFragment::class.java, SoundscapesFragment::class.java, ProductSettingsFragment::class.java),
            BottomSheetContentViewPagerFragmentArgs.fromBundle(sheet.requireArguments()).modules.modules.map { it.destination })
        // One tab per module in the arguments.
        assertEquals(4, sheet.requireView().findViewById<TabLayout>(R.id.bottomSheetTabs).tabCount)
        shown<NoiseCancelFragment>()
        // Moving the pager to page 1 without smooth scrolling; a ConnectionsFragment is then
        // expected to be shown.
        sheet.requireView().findViewById<ViewPager2>(R.id.bottomSheetPager).setCurrentItem(1, false)
        shown<ConnectionsFragment>()
    }

    @Test
    fun theCloseButtonDisconnectsTheHeadphoneAndATapConnectsItAgain() {
        val card = connected(addedAndShown())
        // The close button is waited for until shown, since it only appears once the product is
        // connected.
        Host.waitFor { Host.front.findViewById<View>(R.id.dashboardCloseButton).takeIf { it.isShown } }.performClick()

        // Disconnection is checked on both sides: the card's view model state first, then the
        // headphone's shadowed GATT.
        Host.waitFor { card.viewModel!!.connectionState.value.takeIf { it == ConnectionState.DISCONNECTED } }
        Host.waitFor { headphone.gatt!!.takeUnless { Shadow.extract<ShadowBluetoothGatt>(it).isConnected } }
        // Tapping the same card again must bring it back to CONNECTED.
        connected(card)
    }

    /**
     * Fires the menu item by id as if chosen, with 0 as the flags argument.
     */
    private fun drawerItem(id: Int) = Host.front.findViewById<NavigationDrawer>(R.id.navigationView).menu.performIdentifierAction(id, 0)

    @Test
    fun theLicencesAreListedAndOneOpensItsText() {
        addedAndShown()
        drawerItem(R.id.navLegal)
        shown<LicensesFragment>()
        // Finds a TextView whose text is exactly Dagger, then clicks the list row that contains
        // it.
        val name = Host.waitFor { Host.views(TextView::class.java).firstOrNull { it.text == "Dagger" } }
        Host.front.findViewById<RecyclerView>(R.id.licensesList).findContainingItemView(name)!!.performClick()

        // The licence dialog is taken as Robolectric's latest AlertDialog, and only the start of
        // its message is checked.
        val dialog = Host.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertTrue(org.robolectric.Shadows.shadowOf(dialog).message.startsWith("Licensed under the Apache License"))
    }

    @Test
    fun anAppSettingIsKept() {
        addedAndShown()
        drawerItem(R.id.navAppSettings)
        shown<AppSettingsFragment>().requireView().findViewById<SwitchCompat>(R.id.appSettingsAnalyticsSwitch).isChecked = true
        Host.front.findViewById<View>(R.id.appSettingsBackButton).performClick()
        // The dashboard must come back before the screen is reopened, so the second check reads a
        // freshly created settings fragment.
        shown<DashboardFragment>()

        drawerItem(R.id.navAppSettings)
        assertTrue(shown<AppSettingsFragment>().requireView().findViewById<SwitchCompat>(R.id.appSettingsAnalyticsSwitch).isChecked)
        val preferences = component.preferences.get()
        // The stored value is read under the key the preferences object reports, with false as
        // default so a missing entry fails the check.
        assertTrue(preferences.sharedPreferences.getBoolean(preferences.analyticsKey, false))
    }

    @Test
    fun aRemovedProductLeavesTheDashboardAndTheAddedProducts() {
        connected(addedAndShown())
        drawerItem(R.id.navRemoveProduct)
        shown<RemoveProductFragment>()
        // ?. lets the wait keep polling while the remove button is not yet in the front view.
        Host.waitFor { Host.front.findViewById<View>(R.id.removeButton)?.takeIf { it.isShown } }.performClick()

        // Removal is confirmed first in the stored products, then by the GATT no longer being
        // connected.
        Host.waitFor { addedProducts().takeIf { it.isEmpty() } }
        Host.waitFor { headphone.gatt!!.takeUnless { Shadow.extract<ShadowBluetoothGatt>(it).isConnected } }
        Host.front.findViewById<View>(R.id.removeProductBackButton).performClick()
        shown<DashboardFragment>()
        // Back on the dashboard no card fragment may remain; takeIf maps false to null so the wait
        // repeats.
        Host.waitFor { Host.fragments().none { it is AddedProductFragment }.takeIf { it } }
        // the removed product's card model no longer follows the devices
        assertTrue(component.deviceManager.get().listeners.none { it is AddedProductViewModel })
    }

    @Test
    fun locationOffAfterBluetoothIsAskedForOnTheDiscoveryRequirements() {
        addedAndShown()
        // Turning Bluetooth off sends the app to the discovery requirements screen.
        RunningApp.bluetooth(false)
        shown<DiscoveryRequirementsFragment>()
        // in the phone's settings the user turns Bluetooth on and location off, and comes back
        Host.front.findViewById<View>(R.id.requirementButton).performClick()
        // The system state is changed only after Host.follow, while the user is away from the app.
        Host.follow()
        val location = shadowOf(RunningApp.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        location.setLocationEnabled(false)
        RunningApp.bluetooth(true)
        Host.back()

        // With Bluetooth satisfied, the same screen now shows the location requirement text.
        Host.waitFor { Host.front.findViewById<TextView>(R.id.requirementText).takeIf { it.text == RunningApp.app.getString(R.string.requirement_location_text) } }
        Host.front.findViewById<View>(R.id.requirementButton).performClick()
        Host.follow()
        // The last intent sent outside the app must open the location source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Host.elsewhere.last().action)
        // Location is enabled again before returning, so both requirements hold and the dashboard
        // is shown.
        location.setLocationEnabled(true)
        Host.back()
        shown<DashboardFragment>()
    }
}
