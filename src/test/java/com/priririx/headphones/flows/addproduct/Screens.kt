package com.priririx.headphones.flows.addproduct

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.priririx.headphones.RunningApp
import com.priririx.headphones.flows.dashboard.DashboardFragment
import com.priririx.headphones.flows.dashboard.addproduct.nearby.NearbyProductListFragment
import com.priririx.headphones.flows.dashboard.productoob.QuickStartPagerFragment
import com.priririx.headphones.flows.productsettings.rename.AddProductRenameFragment
import com.tortenor.headphones.v2.R
import org.robolectric.Shadows.shadowOf
import stubs.headphone.RpcHeadphone
import stubs.host.Host

internal inline fun <reified T> shown() = Host.waitFor { Host.fragments().filterIsInstance<T>().firstOrNull() }

/**
 * Waits until the view exists, is shown and is enabled, then returns performClick's result.
 */
internal fun click(id: Int) = Host.waitFor { Host.front.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled } }.performClick()

/** The visible text view with [text] (an item's title, a row's name). */
internal fun text(text: String) = Host.waitFor { Host.views(TextView::class.java).firstOrNull { it.text == text } }

/** The phone bonded with [headphone] over Bluetooth classic, as its Bluetooth settings pair them. */
internal fun bonded(headphone: RpcHeadphone) {
    // Both are set: the device's own bond state and the adapter's list.
    shadowOf(headphone.device).setBondState(BluetoothDevice.BOND_BONDED)
    // The set is replaced, so this headphone is the only bonded device.
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(headphone.device))
}

/** The dashboard's add-product page: the nearby list shows the advertising [headphone]; choosing it starts app pairing. */
internal fun chooseNearby(headphone: RpcHeadphone) {
    RunningApp.onboarded()
    RunningApp.bluetooth(true)
    Host.launch()
    shown<DashboardFragment>()
    click(R.id.addProductButton)
    shown<NearbyProductListFragment>()
    // Advertising starts only after the nearby list is open.
    headphone.advertise()
    (text(headphone.name).parent as View).performClick()
}

/** Names the product being added [name] and leaves its quick start (a signed-in user goes back to the dashboard). */
internal fun nameAndFinish(name: String) {
    shown<AddProductRenameFragment>().requireView().findViewById<EditText>(R.id.renameNameInput).setText(name)
    click(R.id.primaryButton)
    shown<QuickStartPagerFragment>()
    // Skipping quick start leaves it without going through its pages.
    click(R.id.quickStartPagerSkipButton)
}
