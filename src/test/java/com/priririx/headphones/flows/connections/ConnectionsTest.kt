/*
 * Checks the product's connections page against the headphones' own list of paired sources. The
 * tests cover listing, switching off and deleting a source, a source removed on the headphones, a
 * new source paired in pairing mode, and choosing the auto-reconnect source. Each test opens the
 * page through OnTheDashboard, then reads RecyclerView rows keyed by the names they show and
 * compares them with the RpcHeadphone fields pairedSources, inPairingMode and reconnectId. Changes
 * are checked in both directions: taps must reach the headphone, and changes on the headphone,
 * announced through notify or pairSource, must reach the list.
 */
package com.priririx.headphones.flows.connections

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.connections.newconnection.NewConnectionFragment
import app.headphones.core.connections.ConnectionsFragment
import com.priririx.headphones.RunningApp
import com.priririx.headphones.ThroughTheApp
import com.priririx.headphones.core.customviews.DebouncingSilentSwitch
import com.priririx.headphones.flows.softwareupdate.OnTheDashboard
import com.tortenor.headphones.v2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.headphone.RpcHeadphone
import stubs.headphone.StandInGattShadow
import stubs.host.Host

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInGattShadow::class])
class ConnectionsTest : ThroughTheApp() {
    /**
     * Drives the dashboard to open the product and swipe to its pages.
     */
    private val phone = OnTheDashboard()

    /** Paired with the phone (its first source), a laptop, connected, and a tablet, not. */
    private val headphone = RpcHeadphone("AA:BB:CC:00:03:01", "Px7", "FP41289").apply {
        // The phone already sits at index 0, so these two sources land at indexes 1 and 2, which
        // are the indexes the tests use.
        pairedSources += RpcHeadphone.Source(byteArrayOf(0x10, 0x20, 0x30, 0x40, 0x50, 0x61), "Laptop", true)
        pairedSources += RpcHeadphone.Source(byteArrayOf(0x10, 0x20, 0x30, 0x40, 0x50, 0x62), "Tablet", false)
    }

    /** The product's connections page, from the dashboard: the paired sources, then the source to reconnect to. */
    private fun connectionsPage(): View {
        phone.openProduct(headphone)
        // Swipes to the connections fragment and returns its view, which the rows helpers read.
        return phone.swipeTo<ConnectionsFragment>().requireView()
    }

    /** The rows of the list [id] on [page], by the name they show. */
    private fun rows(page: View, id: Int): Map<String, View> = page.findViewById<RecyclerView>(id).run {
        (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
            .associateBy { it.findViewById<TextView>(R.id.connectionName).text.toString() }
    }

    /**
     * Rows come from findViewHolderForAdapterPosition, so a source that is not laid out yet is
     * missing from the map. associateBy keeps the list order, which the key comparisons depend on.
     */
    private fun history(page: View) = rows(page, R.id.historyConnections)

    /**
     * Reads whether the row's switch is checked.
     */
    private fun View.switchedOn() = findViewById<DebouncingSilentSwitch>(R.id.connectionSwitch).isChecked

    @Test
    fun thePairedSourcesAreListedOneTurnedOffAndOneDeleted() {
        val page = connectionsPage()
        // All three sources must be listed with the phone first; only the tablet, which is paired
        // but not connected, has its switch off.
        val listed = Host.waitFor { history(page).takeIf { it.keys.toList() == listOf("Phone", "Laptop", "Tablet") } }
        assertEquals(listOf(true, true, false), listed.values.map { it.switchedOn() })

        listed.getValue("Laptop").findViewById<View>(R.id.connectionSwitch).performClick()
        // The tap must disconnect the laptop on the headphone, and only after that does the row's
        // switch have to read off.
        Host.waitFor { headphone.pairedSources[1].takeUnless { it.connected } }
        Host.waitFor { history(page)["Laptop"]?.takeUnless { it.switchedOn() } }

        // The overflow icon shows a delete button on each row. Deleting the tablet removes it on
        // the headphones, and the list drops it once Done is tapped.
        page.findViewById<View>(R.id.historyOverflowIcon).performClick()
        Host.waitFor { history(page)["Tablet"]?.findViewById<View>(R.id.connectionDeleteButton)?.takeIf { it.isShown } }.performClick()
        Host.waitFor { headphone.pairedSources.map { it.name }.takeIf { it == listOf("Phone", "Laptop") } }
        page.findViewById<View>(R.id.doneButton).performClick()
        Host.waitFor { history(page).keys.toList().takeIf { it == listOf("Phone", "Laptop") } }
    }

    @Test
    fun aSourceThatTheHeadphonesForgetLeavesTheList() {
        val page = connectionsPage()
        Host.waitFor { history(page).keys.toList().takeIf { it == listOf("Phone", "Laptop", "Tablet") } }

        // another phone deletes the tablet from the headphones' pairing list
        headphone.pairedSources.removeAt(2)
        // The app learns of the removal only from this notification; the list must then drop the
        // tablet.
        headphone.notify(5 to 9, null)
        Host.waitFor { history(page).keys.toList().takeIf { it == listOf("Phone", "Laptop") } }
    }

    @Test
    fun aNewSourceIsPairedWhileTheHeadphonesAreInPairingMode() {
        val page = connectionsPage()
        Host.waitFor { page.findViewById<View>(R.id.newConnectionButton).takeIf { it.isShown } }.performClick()

        val dialog = Host.waitFor { Host.fragments().filterIsInstance<NewConnectionFragment>().firstOrNull() }
        // Opening the new-connection dialog must put the headphones into pairing mode, and its
        // instructions name the product.
        assertTrue(headphone.inPairingMode)
        assertEquals(RunningApp.app.getString(R.string.CON_002_02, "Px7"),
            dialog.requireView().findViewById<TextView>(R.id.newConnectionInstructions).text.toString())

        // a car's Bluetooth pairs with the headphones, which leave pairing mode
        headphone.pairSource(byteArrayOf(0x10, 0x20, 0x30, 0x40, 0x50, 0x63), "Car")
        // Once the headphone pairs the new source, the dialog must close and the car must appear
        // last in the history.
        Host.waitFor { dialog.takeUnless { it.isAdded } }
        Host.waitFor { history(page).keys.toList().takeIf { it == listOf("Phone", "Laptop", "Tablet", "Car") } }
    }

    @Test
    fun theAutoReconnectSourceIsChosenAndReadBackFromTheHeadphones() {
        // Set before the page opens, so the first check mark comes from the headphones' own value.
        headphone.reconnectId = 0 // the phone
        val page = connectionsPage()
        // The names of the paired-devices rows whose check icon is visible.
        fun checked() = rows(page, R.id.pairedDevicesList).filterValues { it.findViewById<View>(R.id.checkIcon).visibility == View.VISIBLE }.keys
        Host.waitFor { checked().takeIf { it == setOf("Phone") } }

        // Tapping the laptop row must set reconnectId to 1, the laptop's index, on the headphones.
        // Only after that does the check mark move to the laptop row.
        rows(page, R.id.pairedDevicesList).getValue("Laptop").performClick()
        Host.waitFor { headphone.reconnectId.takeIf { it == 1 } }
        Host.waitFor { checked().takeIf { it == setOf("Laptop") } }
    }
}
