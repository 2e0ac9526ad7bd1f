/*
 * Robolectric tests for the settings reached from a connected headphone's bottom sheet, with
 * PxGattShadow answering the app's GATT calls. Each test builds a headphone through rpc or as a
 * PxHeadphone and hands it to connect. connect marks the app onboarded with Bluetooth on, stores
 * an AddedProduct and reloads the paired products off the main thread, then advertises, launches,
 * waits for the device manager and opens the sheet. setting<T> then jumps to the sheet's last page
 * and taps a row by its string resource. Most checks poll headphone fields through until, since
 * writes reach the headphone asynchronously.
 */
package com.priririx.headphones.flows.productsettings

import addedproducts.AddedProduct
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.anc.settings.NoiseCancelFragment
import app.device.DeviceIdentifier
import app.productsettings.ProductSettingsFragment
import app.util.toHexString
import com.priririx.headphones.RunningApp
import com.priririx.headphones.ThroughTheApp
import com.priririx.headphones.RunningApp.component
import com.priririx.headphones.flows.bottomsheet.content.BottomSheetContentViewPagerFragment
import com.priririx.headphones.flows.dashboard.DashboardFragment
import com.priririx.headphones.flows.productsettings.about.AboutFragment
import com.priririx.headphones.flows.productsettings.clipsensor.ClipSensorFragment
import com.priririx.headphones.flows.productsettings.renrinex.RenriNexFragment
import com.priririx.headphones.flows.productsettings.reset.ResetFragment
import com.priririx.headphones.flows.productsettings.standbytimer.StandbyTimerFragment
import com.priririx.headphones.flows.productsettings.voiceprompts.VoicePromptsFragment
import com.priririx.headphones.flows.softwareupdate.OnTheDashboard
import com.tortenor.headphones.v2.R
import device.uuid.GattUuids
import device.uuid.MacPrefixFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.headphone.PxGattShadow
import stubs.headphone.PxHeadphone
import stubs.headphone.RpcHeadphone
import stubs.host.Host
import java.util.Date
import kotlin.concurrent.thread

/** The product settings as the bottom sheet opens them, against the stand-in headphone (PxGattShadow serves RPC too). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PxGattShadow::class])
class ProductSettingsTest : ThroughTheApp() {
    /**
     * Waits until Host lists a fragment of type T and returns the first one.
     */
    private inline fun <reified T> shown() = Host.waitFor { Host.fragments().filterIsInstance<T>().firstOrNull() }

    /**
     * The identifier is the manufacturer_data filter over four bytes of the advertisement (indices
     * 9 to 12), written as hex joined with colons. The model is the upper-cased name, so "Px7"
     * becomes "PX7", the text the About test expects.
     */
    private fun rpc(name: String = "Px7", code: String = "FP41289") = RpcHeadphone("AA:BB:CC:00:00:21", name, code).also {
        connect(it, MacPrefixFilter.filterFor("manufacturer_data", it.manufacturerData().copyOfRange(9, 13).toHexString(":")), name.uppercase())
    }

    /** A product added in an earlier session (stored as the app's pairing stores it), in range, its card tapped. */
    private fun connect(headphone: stubs.headphone.StandInHeadphone, identifier: DeviceIdentifier, model: String) {
        RunningApp.onboarded()
        RunningApp.bluetooth(true)
        // The insert and the reload run in order on one worker thread, joined before going on, so
        // the reloaded list already contains the new row.
        thread {
            component.addedProductStore.get().insert(AddedProduct(headphone.name, model, null, identifier, Date(), Date(), 0, null))
            component.pairedProducts.get().loadPairedProducts()
        }.join()
        // The headphone advertises before launch, so the app can find it as soon as it starts.
        headphone.advertise()
        Host.launch()
        // Waits until the device manager knows the identifier, because openSheet taps the card at
        // once.
        Host.waitFor { component.deviceManager.get().getDevice(identifier) }
        OnTheDashboard().openSheet()
    }

    /** The settings module, the sheet's last page, chosen with its tab (without the scroll through the pages between). */
    private fun settingsModule(): ProductSettingsFragment {
        val sheet = shown<BottomSheetContentViewPagerFragment>()
        val pager = sheet.requireView().findViewById<ViewPager2>(R.id.bottomSheetPager)
        // itemCount - 1 is the last page: with four modules, index 3. false skips the smooth
        // scroll.
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        // T is inferred from the return type as ProductSettingsFragment.
        return shown()
    }

    /** Opens the setting titled [title] from the settings module's list, as a user taps it. */
    private inline fun <reified T : Fragment> setting(@StringRes title: Int): View {
        settingsModule()
        // The tap targets the row title, and T's screen must open from it.
        tap(title)
        return shown<T>().requireView()
    }

    /** Taps the visible view labelled [text] (or the nearest of its parents that takes taps), scrolling the lists to it. */
    private fun tap(@StringRes text: Int) {
        // On each attempt, either a shown TextView matches the resolved string, or every
        // RecyclerView scrolls by half its height and the block yields null, so waitFor tries
        // again further down.
        val label = Host.waitFor {
            Host.views(TextView::class.java).firstOrNull { it.text == Host.front.getString(text) }
                ?: null.also { Host.views(RecyclerView::class.java).forEach { it.scrollBy(0, it.height / 2) } }
        }
        // Walks up from the label to the first view with a click listener. The walk stops where a
        // parent is not a View, and first throws if no view on the way takes clicks.
        generateSequence<View>(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /**
     * Waits until some shown TextView has exactly this text.
     */
    private fun shows(text: String) = Host.waitFor { Host.views(TextView::class.java).firstOrNull { it.text == text } }

    /**
     * Turns a Boolean condition into waitFor's null-until-ready form: false becomes null.
     */
    private fun until(condition: () -> Boolean) = Host.waitFor { condition().takeIf { it } }

    /**
     * Only a showing AlertDialog counts; any other latest dialog yields null and the wait goes on.
     */
    private fun dialog() = Host.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }

    @Test
    fun noiseCancellingAndPassthroughLevelsAreReadFromTheHeadphoneAndChanged() {
        val headphone = rpc()
        val anc = shown<NoiseCancelFragment>().requireView()
        // The initial state must come from the headphone: the high filter is checked before any
        // click.
        until { anc.findViewById<CompoundButton>(R.id.environmentFilterHighButton).isChecked }

        anc.findViewById<View>(R.id.environmentFilterLowButton).performClick()
        // Each change is checked on the headphone, not in the view, so the write must pass through
        // the GATT layer.
        until { headphone.ancProfile == 2 }
        anc.findViewById<View>(R.id.ambientPassthroughSwitch).performClick()
        until { headphone.passthroughEnabled }
        val slider = anc.findViewById<SeekBar>(R.id.ambientPassthroughSlider)
        // A down and up at the slider's centre act as a tap there; the test expects that position
        // to give level 1.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            slider.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, slider.width / 2f, slider.height / 2f, 0))
        }
        until { headphone.passthroughLevel == 1 }
        // Advances Host time by 600 ms before checking that the slider still shows 1, so a later
        // update that moved it would fail the test.
        Host.follow(600)
        assertEquals(1, slider.progress)
    }

    @Test
    fun wearSensorSensitivityChangedThenSwitchedOff() {
        val headphone = PxHeadphone("B0:67:2F:00:00:31", "PX")
        // The address is written into the paired-devices preference set before connect, alongside
        // the stored product.
        component.sharedPreferences.get().edit().putStringSet("com.tortenor.headphones.PAIRED_DEVICES_PREFERENCE", setOf(headphone.address)).apply()
        // This headphone is identified by the mac filter over its address, not by advertisement
        // data.
        connect(headphone, MacPrefixFilter.filterFor("mac", headphone.address), "6")
        val sensor = setting<RenriNexFragment>(R.string.SET_003_02)
        // The initial sensitivity is read from the headphone before the change.
        until { sensor.findViewById<CompoundButton>(R.id.renriNexRadioButtonNormal).isChecked }

        sensor.findViewById<View>(R.id.renriNexRadioButtonMore).performClick()
        until { headphone[GattUuids.SENSITIVITY_UUID] == 3 }
        sensor.findViewById<View>(R.id.renriNexSwitch).performClick()
        until { headphone[GattUuids.WEAR_SENSOR_UUID] == 0 }
    }

    @Test
    fun standbyTimerSetThenTheSheetCollapsesWhenTheHeadphoneGoesAway() {
        val headphone = rpc()
        val timer = setting<StandbyTimerFragment>(R.string.SET_003_08)
        shows(Host.front.getString(R.string.STA_001_02, 15))

        // Tapping the value opens a list dialog of the formatted durations.
        timer.findViewById<View>(R.id.standbyTimerValueText).performClick()
        val list = dialog().listView
        // Finds the index whose item text equals the 30-minute string; first throws if the dialog
        // has no such entry.
        val choice = (0 until list.adapter.count).first { list.adapter.getItem(it) == Host.front.getString(R.string.STA_001_02, 30) }
        // Clicks that row with a view taken from the list's own adapter, as a user's choice would.
        list.performItemClick(list.adapter.getView(choice, null, list), choice, choice.toLong())
        until { headphone.sleepMinutes == 30 }
        // The screen must show the new value after the write.
        shows(Host.front.getString(R.string.STA_001_02, 30))

        headphone.stopAdvertising()
        headphone.dropConnection(8) // out of range: the link times out
        val dashboard = shown<DashboardFragment>()
        // The sheet has to collapse on its own once the link is lost.
        until { dashboard.bottomSheetBehavior.behavior.state == BottomSheetBehavior.STATE_COLLAPSED }
    }

    @Test
    fun voicePromptsAndClipSensorToggled() {
        val headphone = rpc("Pi4", "FP41238")
        val screen = setting<VoicePromptsFragment>(R.string.SET_003_07)
        val prompts = screen.findViewById<CompoundButton>(R.id.voicePromptsSwitch)
        // Prompts start enabled, as read from the headphone.
        until { prompts.isChecked }
        prompts.performClick()
        until { !headphone.voicePrompts }

        // Going back leaves the sheet open, and setting then reselects the settings page before
        // the next row.
        screen.findViewById<View>(R.id.voicePromptsBackButton).performClick()
        val clip = setting<ClipSensorFragment>(R.string.SET_003_06).findViewById<CompoundButton>(R.id.clipSensorSwitch)
        clip.performClick()
        until { headphone.clipSensor }
    }

    @Test
    fun aboutShowsTheModelSerialNumberAndVersions() {
        val headphone = rpc()
        setting<AboutFragment>(R.string.SET_003_04)
        // The model text, upper-cased by rpc.
        shows("PX7")
        shows(headphone.serialNumber)
        shows(headphone.hostVersion)
    }

    @Test
    fun factoryResetReachesTheHeadphoneOnlyWhenConfirmed() {
        val headphone = rpc()
        val reset = setting<ResetFragment>(R.string.SET_003_05)
        reset.findViewById<View>(R.id.resetButton).performClick()
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Host.follow(1000)
        // After cancelling, Host time moves on 1000 ms, so a reset sent in spite of the cancel
        // would be counted.
        assertEquals(0, headphone.factoryResets)

        reset.findViewById<View>(R.id.resetButton).performClick()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming must send exactly one reset.
        until { headphone.factoryResets == 1 }
    }

    @Test
    fun aSettingTheHeadphoneRefusesShowsTheError() {
        // The entry is added to the headphone's refuse map before connecting; the test expects it
        // to make the voice prompts write fail.
        val headphone = rpc().apply { refuse[7 to 4] = 5 }
        val prompts = setting<VoicePromptsFragment>(R.string.SET_003_07).findViewById<CompoundButton>(R.id.voicePromptsSwitch)
        until { prompts.isChecked }
        prompts.performClick()

        shows(Host.front.getString(R.string.ERR_002_01))
        // After the refusal, the switch must return to its previous checked state.
        until { prompts.isChecked }
    }
}
