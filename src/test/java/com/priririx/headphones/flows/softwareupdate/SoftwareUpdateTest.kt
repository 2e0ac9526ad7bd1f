/*
 * Robolectric tests of the software update flow against an RpcHeadphone, with firmware 3b001 for
 * model PX7 published once for the class. Each test sets up the headphone or the phone first,
 * through hostVersion, refuse or a battery broadcast. It then mostly goes through
 * openSoftwareUpdate, which opens the product with OnTheDashboard, waits for that firmware to be
 * downloaded, swipes to the settings page and taps the update row. Results are checked on the
 * screens that follow, on the headphone's hostVersion and the device's VersionApi, and on the
 * shadow NotificationManager and SoftwareUpdateService.
 */
package com.priririx.headphones.flows.softwareupdate

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import app.device.DeviceIdentifier
import app.feature.VersionApi
import app.productsettings.ProductSettingsFragment
import com.priririx.headphones.RunningApp
import com.priririx.headphones.ThroughTheApp
import com.priririx.headphones.RunningApp.component
import com.priririx.headphones.flows.dashboard.DashboardFragment
import com.priririx.headphones.flows.softwareupdate.available.SoftwareUpdateAvailableFragment
import com.priririx.headphones.flows.softwareupdate.available.releasenotes.ReleaseNotesFragment
import com.priririx.headphones.flows.softwareupdate.startupdate.StartUpdateFragment
import com.priririx.headphones.flows.softwareupdate.startupdate.updating.SoftwareUpdateProgressFragment
import com.priririx.headphones.flows.softwareupdate.unavailable.SoftwareUpdateUnavailableFragment
import com.priririx.headphones.util.devicelibrary.SoftwareUpdateService
import com.tortenor.headphones.v2.R
import notifications.badges.SoftwareUpdateFailedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.headphone.RpcHeadphone
import stubs.headphone.StandInGattShadow
import stubs.host.Host

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInGattShadow::class], instrumentedPackages = ["app.bluetooth.discovery"]) // the discoverer's clock is Robolectric's
class SoftwareUpdateTest : ThroughTheApp() {
    companion object {
        /** The newer firmware that the stand-in cloud publishes for the stand-in headphone. */
        @JvmStatic @BeforeClass fun publishFirmware() {
            // Notes come in two languages, and the release notes test expects the English ones.
            cloud.addFirmware("PX7", "3b001", mapOf("qualcomm.bin" to "3b001".toByteArray()), title = "Clearer calls",
                notes = mapOf("en" to "Improves the microphones.", "de" to "Verbessert die Mikrofone."))
        }
    }

    private val phone = OnTheDashboard()

    private inline fun <reified T> shown() = phone.shown<T>()

    private fun tap(text: String) = phone.tap(text)

    private val headphone = RpcHeadphone("AA:BB:CC:00:01:01", "Px7", "FP41289")

    /**
     * The stand-in headphone's bottom sheet open on the dashboard once the app has downloaded the published firmware;
     * the user swipes to its settings and taps the software update.
     */
    private fun openSoftwareUpdate(): DeviceIdentifier {
        val identifier = phone.openProduct(headphone)
        // Waits until the firmware provider holds 3b001 for PX7, so the update screen opens only
        // after the download.
        Host.waitFor { component.firmwareRepository.get().firmwareProvider.hasFirmware("3b001", "PX7").takeIf { it } }
        // swipeTo steps the pager back one page per attempt, wrapping from the first page to the
        // last.
        phone.swipeTo<ProductSettingsFragment>()
        tap(RunningApp.app.getString(R.string.SET_003_03))
        // Which child screen then appears depends on the case each test sets up.
        shown<SoftwareUpdateFragment>()
        return identifier
    }

    @Test
    fun theUpdateBadgeOfTheConnectedProductsCardOpensTheUpdate() {
        phone.openProduct(headphone)
        // Back lowers the sheet to the card, where the badge shows.
        Host.front.onBackPressed() // the sheet goes down to the card
        Host.waitFor { Host.front.findViewById<View>(R.id.softwareUpdateBadgeBlurView).takeIf { it.isShown } }.performClick()
        shown<SoftwareUpdateAvailableFragment>()
    }

    @Test
    fun theReleaseNotesOfANewerFirmwareOpenInTheUsersLanguage() {
        openSoftwareUpdate()
        shown<SoftwareUpdateAvailableFragment>()

        tap(RunningApp.app.getString(R.string.SWU_001_03))
        val notes = shown<ReleaseNotesFragment>().requireView()
        // The English title and text, matching the default English locale that Robolectric runs
        // with.
        assertEquals("Clearer calls", notes.findViewById<TextView>(R.id.releaseNotesTitle).text.toString())
        assertEquals("Improves the microphones.", notes.findViewById<TextView>(R.id.releaseNotesText).text.toString())
    }

    @Test
    fun aNewerFirmwareIsInstalledAndTheNewVersionReadBackWhileTheNotificationFollows() {
        val identifier = openSoftwareUpdate()
        shown<SoftwareUpdateAvailableFragment>()
        tap(RunningApp.app.getString(R.string.SWU_001_02))
        shown<StartUpdateFragment>()
        tap(RunningApp.app.getString(R.string.SWU_003_02))
        shown<SoftwareUpdateProgressFragment>()

        // The headphone reports the new version only once the firmware is installed.
        Host.waitFor { headphone.hostVersion.takeIf { it == "host (3b001)" } }
        shown<DashboardFragment>()
        val device = component.deviceManager.get().getDevice(identifier)!!
        // The app must read the new version back from the headphone.
        assertEquals("3b001", device.getComponent(VersionApi::class.java)!!.version)
        val notification = shadowOf(RunningApp.app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == RunningApp.app.getString(R.string.SWU_009_01) }
        assertEquals(RunningApp.app.getString(R.string.SWU_009_02), notification.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun firmwareThatIsNotNewerIsNotOffered() {
        // The headphone already runs the published version, so nothing newer is offered.
        headphone.hostVersion = "host (3b001)"
        openSoftwareUpdate()
        val screen = shown<SoftwareUpdateUnavailableFragment>().requireView()
        Host.waitFor { screen.findViewById<TextView>(R.id.firmwareVersionText).text.toString().takeIf { it == "host (3b001)" } }
    }

    @Test
    fun anUpdateTheHeadphoneRefusesShowsTheFailureAndThenTheFailedUpdate() {
        // Adds the START_DFU command to the headphone's refuse map with the value 2, which the
        // test expects the headphone to use when it refuses the update.
        headphone.refuse[RpcHeadphone.START_DFU] = 2
        openSoftwareUpdate()
        shown<SoftwareUpdateAvailableFragment>()
        tap(RunningApp.app.getString(R.string.SWU_001_02))
        tap(RunningApp.app.getString(R.string.SWU_003_02))
        shown<SoftwareUpdateProgressFragment>()

        val retry = Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The negative button declines the retry offered after the failure.
        retry.findViewById<View>(R.id.negativeButton).performClick()
        shown<DashboardFragment>()
        // hostVersion is not the published 3b001 version, so nothing was installed.
        assertEquals("host 1.2.0 (2b120)", headphone.hostVersion)
        // The update service must have stopped itself, not been stopped from outside.
        assertTrue(shadowOf(Host.started.getValue(SoftwareUpdateService::class.java.name).get()).isStoppedBySelf)
        // The failure notification must be the only one posted.
        assertEquals(listOf(RunningApp.app.getString(R.string.SWU_010_01)), shadowOf(RunningApp.app.getSystemService(NotificationManager::class.java))
            .allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) })

        phone.openSheet()
        phone.swipeTo<ProductSettingsFragment>()
        tap(RunningApp.app.getString(R.string.SET_003_03))
        // After the failure, the same settings row opens the failed-update screen.
        shown<SoftwareUpdateFailedFragment>()
    }

    @Test
    fun aLowPhoneBatteryHoldsTheUpdateBack() {
        // A sticky broadcast of level 20 over scale 100, i.e. 20%, which a receiver registered
        // later still gets.
        RunningApp.app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 20).putExtra(BatteryManager.EXTRA_SCALE, 100))
        openSoftwareUpdate()
        val screen = shown<SoftwareUpdateAvailableFragment>().requireView()

        Host.waitFor { screen.findViewById<View>(R.id.alertText).takeIf { it.isShown } }
        // The update must stay unavailable while the warning is shown.
        assertFalse(screen.findViewById<View>(R.id.updateButton).isEnabled)
    }
}
