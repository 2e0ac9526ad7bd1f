package com.priririx.headphones.flows.softwareupdate

import addedproducts.AddedProduct
import addedproducts.AddedProductFragment
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.device.DeviceIdentifier
import app.device.pairing.PairedProducts
import app.util.toHexString
import com.priririx.headphones.RunningApp
import com.priririx.headphones.RunningApp.component
import com.priririx.headphones.flows.bottomsheet.content.BottomSheetContentViewPagerFragment
import com.priririx.headphones.flows.dashboard.DashboardFragment
import com.tortenor.headphones.v2.R
import device.uuid.MacPrefixFilter
import stubs.headphone.RpcHeadphone
import stubs.host.Host
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread

/** The dashboard with a product, for the software update, soundscapes and connections tests (one per test). */
class OnTheDashboard {
    inline fun <reified T> shown() = Host.waitFor { Host.fragments().filterIsInstance<T>().firstOrNull() }

    /** A user's tap on the visible text [text] (its clickable row or button). */
    fun tap(text: String) {
        var view: View = Host.waitFor { Host.views(TextView::class.java).firstOrNull { it.text.toString() == text } }
        // Climbs to the first clickable parent; the cast throws if the root is reached first.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * [headphone] added in an earlier session (stored as the app's pairing stores it) and in range, before the app
     * starts; App (made before the test) has read the paired products once, the pairing stores the product and reads
     * them again.
     */
    fun added(headphone: RpcHeadphone): DeviceIdentifier {
        RunningApp.onboarded()
        RunningApp.bluetooth(true)
        val identifier = MacPrefixFilter.filterFor("manufacturer_data", headphone.manufacturerData().copyOfRange(9, 13).toHexString(":"))
        val paired = component.pairedProducts.get()
        // Waits for every child of the PairedProducts job, read by reflection, so the load begun
        // when App was made has ended before the product is inserted and loaded again.
        runBlocking { (PairedProducts::class.java.getDeclaredField("job").apply { isAccessible = true }.get(paired) as Job).children.forEach { it.join() } }
        thread { // the store refuses the main thread
            component.addedProductStore.get().insert(AddedProduct(headphone.name, "PX7", headphone.productCode, identifier, Date(), Date(), 4, null))
            paired.loadPairedProducts()
        }.join()
        headphone.advertise()
        return identifier
    }

    /**
     * [headphone] [added]; the app starts on the dashboard, where the user taps the product's card, which connects it
     * and opens its bottom sheet with the pager of its modules.
     */
    fun openProduct(headphone: RpcHeadphone): DeviceIdentifier {
        val identifier = added(headphone)
        Host.launch()
        shown<DashboardFragment>()
        // The card is tapped only once the device manager has the device.
        Host.waitFor { component.deviceManager.get().getDevice(identifier) }
        openSheet()
        return identifier
    }

    /** The product's bottom sheet, open: the user taps its card once, and waits for the sheet. */
    fun openSheet() {
        Host.waitFor { Host.fragments().filterIsInstance<AddedProductFragment>().firstOrNull() }.requireView().performClick()
        Host.waitFor { Host.fragments().filterIsInstance<BottomSheetContentViewPagerFragment>().firstOrNull() }
    }

    /**
     * The user moves the bottom sheet's module pager a page back at a time (from the first to the last, as its tabs
     * do), until the page [T] shows: the settings come first, then the soundscapes, then the connections.
     */
    inline fun <reified T> swipeTo(): T = Host.waitFor {
        // A fragment of type T ends the wait; otherwise the pager moves and the block yields null.
        Host.fragments().filterIsInstance<T>().firstOrNull() ?: run {
            Host.fragments().filterIsInstance<BottomSheetContentViewPagerFragment>().firstOrNull()?.view
                ?.findViewById<ViewPager2>(R.id.bottomSheetPager)?.run { setCurrentItem((currentItem + adapter!!.itemCount - 1) % adapter!!.itemCount, false) }
            null
        }
    }
}
