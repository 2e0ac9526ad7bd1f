/*
 * Adds headphones from the dashboard's nearby list and follows each path the app takes afterwards:
 * naming and finishing with a bonded headphone, the headphone going away while it is being named,
 * an unbonded headphone taken through pairing mode and the phone's Bluetooth settings, and an
 * empty name that is refused. Steps use the shared helpers bonded, chooseNearby and nameAndFinish,
 * while StandInGattShadow is set in @Config. Results are checked on the RpcHeadphone (its device
 * name and writes), in the store of added products and on the cloud account that registers the
 * product.
 */
package com.priririx.headphones.flows.addproduct

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.dashboard.ConfirmationDialogFragment
import com.priririx.headphones.RunningApp
import com.priririx.headphones.ThroughTheApp
import com.priririx.headphones.RunningApp.component
import com.priririx.headphones.flows.account.profile.ProfileFragment
import com.priririx.headphones.flows.customviews.NavigationDrawer
import com.priririx.headphones.flows.dashboard.DashboardFragment
import com.priririx.headphones.flows.dashboard.addproduct.nearby.NearbyProductListFragment
import com.priririx.headphones.flows.dashboard.productoob.BluetoothClassicPairingFragment
import com.priririx.headphones.flows.dashboard.productoob.EnablePairingModeFragment
import com.priririx.headphones.flows.dashboard.productoob.QuickStartPagerFragment
import com.priririx.headphones.flows.productsettings.rename.AddProductRenameFragment
import com.priririx.sdk.model.auth.UserRegistrationRequest
import com.tortenor.headphones.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.headphone.RpcHeadphone
import stubs.headphone.StandInGattShadow
import stubs.host.Host

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInGattShadow::class])
class AddProductTest : ThroughTheApp() {
    /** The added products, read off the main thread as the app does. */
    private fun stored() = runBlocking(Dispatchers.IO) { component.addedProductStore.get().getAll() }

    @Test
    fun aNearbyHeadphoneIsPairedNamedAndShownOnTheDashboard() {
        // The account is created before the app starts, so the product can later be registered to
        // it.
        runBlocking { component.cloudApiHolder.get().getApi().createUser(UserRegistrationRequest("owner@example.com", "secret-1", "all"), "headphones") }
        val headphone = RpcHeadphone("AA:BB:CC:71:01:01", "Px7", "FP41289")
        // The headphone is bonded before it is chosen, so adding it goes to naming without the
        // pairing-mode steps the unbonded test goes through.
        bonded(headphone)
        chooseNearby(headphone)

        nameAndFinish("Desk")

        shown<DashboardFragment>()
        text("Desk")
        // The chosen name is written to the headphone's device and also kept in the added-product
        // store.
        assertEquals("Desk", headphone.device.name)
        Host.waitFor { stored().singleOrNull()?.name?.takeIf { it == "Desk" } }

        // its serial is stored; the signed-in user, who doesn't own it yet, registers it from the profile
        Host.waitFor { stored().single().serialNumber?.takeIf { it == headphone.serialNumber } }
        // The account is marked verified only now, and its object is kept so that its owned
        // devices can be checked.
        val owner = cloud.accounts.getValue("owner@example.com").apply { verified = true }
        Host.front.findViewById<NavigationDrawer>(R.id.navigationView).menu.performIdentifierAction(R.id.navAccount, 0)
        shown<ProfileFragment>()
        text("Desk")
        text(Host.front.getString(R.string.settings_products_registerbutton)).performClick()
        Host.waitFor { owner.ownedDevices.contains(headphone.serialNumber).takeIf { it } }
        // Registration counts as finished only once the pending flag turns false, not merely once
        // the cloud lists the serial.
        Host.waitFor { (component.productRegister.get().registrationPending.value == false).takeIf { it } }
    }

    @Test
    fun headphonesThatGoAwayWhileBeingNamedLeaveForTheDashboardWithTheConnectionLossDialog() {
        val headphone = RpcHeadphone("AA:BB:CC:71:01:03", "Px7", "FP41289")
        bonded(headphone)
        chooseNearby(headphone)
        shown<AddProductRenameFragment>()

        // Advertising stops together with the link dropping, so the headphone is gone in both ways
        // while the rename screen shows.
        headphone.stopAdvertising()
        headphone.dropConnection(8) // out of range: the link times out
        shown<DashboardFragment>()
        // The connection-loss dialog counts only once its dialog is actually showing, not merely
        // once it is added.
        Host.waitFor { Host.fragments().filterIsInstance<ConfirmationDialogFragment>().firstOrNull { it.dialog?.isShowing == true } }
    }

    @Test
    fun anUnbondedProductGoesThroughPairingModeAndClassicPairingToQuickStart() {
        val headphone = RpcHeadphone("AA:BB:CC:00:01:02", "Px7", "FP41289")
        // Without bonding, choosing the headphone leads through naming to the request to enable
        // pairing mode.
        chooseNearby(headphone)
        shown<AddProductRenameFragment>().requireView().findViewById<EditText>(R.id.renameNameInput).setText("Lounge")
        click(R.id.primaryButton)
        shown<EnablePairingModeFragment>()

        // the wearer holds the button: the headphones enter pairing mode and say so
        headphone.inPairingMode = true
        // This notification, sent while inPairingMode is already true, moves the app on to classic
        // pairing.
        headphone.notify(5 to 12, true)
        shown<BluetoothClassicPairingFragment>()

        // the user pairs them in the phone's Bluetooth settings and comes back
        Host.start(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        // The bond is made while the settings screen is in front, so going back returns to an app
        // that now sees the bond and goes on to quick start.
        bonded(headphone)
        Host.back()
        shown<QuickStartPagerFragment>()
    }

    @Test
    fun anEmptyNameIsNotSentToTheHeadphone() {
        val headphone = RpcHeadphone("AA:BB:CC:00:01:03", "Px7", "FP41289")
        bonded(headphone)
        chooseNearby(headphone)
        val input = shown<AddProductRenameFragment>().requireView().findViewById<EditText>(R.id.renameNameInput)
        Host.waitFor { Host.front.findViewById<View>(R.id.primaryButton).takeIf { it.isEnabled } } // connected: saving is offered
        input.setText("")
        // An empty name submitted from the keyboard's done action must leave saving disabled.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertFalse(Host.front.findViewById<View>(R.id.primaryButton).isEnabled)

        input.setText("Desk")
        click(R.id.primaryButton)
        shown<QuickStartPagerFragment>()
        assertEquals("Desk", headphone.device.name)
        // Exactly one recorded write may match on these two byte positions after both the empty
        // and the valid attempt.
        assertEquals(1, headphone.writes.count { (_, value) -> value[4] == 5.toByte() && value[3] == 2.toByte() })
        Host.waitFor { stored().singleOrNull()?.name?.takeIf { it == "Desk" } }
    }
}
