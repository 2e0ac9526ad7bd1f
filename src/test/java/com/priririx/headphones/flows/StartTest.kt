/*
 * Drives the whole app from launch through three start-up routes: first-run onboarding to the
 * dashboard, a verification link opened as an ACTION_VIEW intent, and Bluetooth turned off while
 * the dashboard shows. Each test sets the app's state through RunningApp before Host.launch, then
 * moves on only once shown finds a fragment of the expected type. Outcomes are checked on what the
 * app leaves behind: Firebase Messaging's auto-init flag, the stored preferences, and the account
 * held in `cloud.accounts`.
 */
package com.priririx.headphones.flows

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.widget.CompoundButton
import com.google.firebase.messaging.FirebaseMessaging
import com.priririx.headphones.RunningApp
import com.priririx.headphones.ThroughTheApp
import com.priririx.headphones.RunningApp.component
import com.priririx.headphones.flows.account.auth.verifyemail.VerifyEmailFragment
import com.priririx.headphones.flows.dashboard.DashboardFragment
import com.priririx.headphones.flows.discoveryrequirements.DiscoveryRequirementsFragment
import com.priririx.headphones.flows.oobe.OobeActivity
import com.priririx.headphones.flows.oobe.analytics.AnalyticsFragment
import com.priririx.headphones.flows.oobe.notifications.NotificationsFragment
import com.priririx.sdk.model.auth.UserRegistrationRequest
import com.tortenor.headphones.v2.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.host.Host

@RunWith(RobolectricTestRunner::class)
class StartTest : ThroughTheApp() {
    /**
     * Returns the first current fragment of type T, waiting through Host until one exists; reified
     * so the filterIsInstance check works on T at run time.
     */
    private inline fun <reified T> shown() = Host.waitFor { Host.fragments().filterIsInstance<T>().firstOrNull() }

    @Test
    fun firstStartGoesThroughOnboardingKeepsItsChoicesAndTheNextOpensTheDashboard() {
        RunningApp.bluetooth(true)
        Host.launch()
        // A first launch, before onboarding is recorded, must open OobeActivity rather than
        // MainActivity.
        assertTrue(Host.waitFor { Host.front as? OobeActivity } is OobeActivity)

        // Notifications are switched off and analytics on, so the assertions below can tell that
        // each page's choice was kept separately.
        shown<NotificationsFragment>().requireView().findViewById<CompoundButton>(R.id.notificationsSwitch).isChecked = false
        Host.front.findViewById<android.view.View>(R.id.doneButton).performClick()
        shown<AnalyticsFragment>().requireView().findViewById<CompoundButton>(R.id.analyticsSwitch).isChecked = true
        Host.front.findViewById<android.view.View>(R.id.doneButton).performClick()
        shown<DashboardFragment>()

        // The notifications choice turns Firebase Messaging auto-init off, and the one analytics
        // switch must have set both the analytics and the crash reporting preferences.
        assertFalse(FirebaseMessaging.getInstance().isAutoInitEnabled)
        val preferences = component.preferences.get()
        assertTrue(preferences.sharedPreferences.getBoolean(preferences.analyticsKey, false))
        assertTrue(preferences.sharedPreferences.getBoolean(preferences.crashReportingKey, false))

        // A second launch, with onboarding done, must open MainActivity and go straight to the
        // dashboard.
        Host.launch()
        assertTrue(Host.waitFor { Host.front as? MainActivity } is MainActivity)
        shown<DashboardFragment>()
    }

    @Test
    fun aVerificationLinkReachesTheEmailVerificationWithItsCode() {
        RunningApp.onboarded()
        RunningApp.bluetooth(true)
        Host.launch()
        shown<DashboardFragment>()
        val email = "link@example.com"
        // Registering through the API puts a code into `cloud.mail` under this email, which the
        // link below carries.
        runBlocking { component.cloudApiHolder.get().getApi().createUser(UserRegistrationRequest(email, "secret-1", "all"), "headphones") }

        Host.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://api.audio-vendor.example/v1/headphones/verify?code=${cloud.mail.getValue(email)}&email=$email")))
        shown<VerifyEmailFragment>()
        // Completes only once the account is marked verified; takeIf yields null while it is not.
        Host.waitFor { cloud.accounts.getValue(email).verified.takeIf { it } }
    }

    @Test
    fun bluetoothTurnedOffOnTheDashboardShowsTheDiscoveryRequirements() {
        RunningApp.onboarded()
        RunningApp.bluetooth(true)
        Host.launch()
        shown<DashboardFragment>()

        // Turning Bluetooth off while the dashboard shows must replace it with the discovery
        // requirements.
        RunningApp.bluetooth(false)
        shown<DiscoveryRequirementsFragment>()
        Host.front.findViewById<android.view.View>(R.id.requirementButton).performClick()
        // The requirement button starts the system's Bluetooth enable request, which Host records
        // as the last intent sent outside the app.
        Host.follow()
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, Host.elsewhere.last().action)
        // Bluetooth is on again before going back, so the app returns to the dashboard rather than
        // to the requirements page.
        RunningApp.bluetooth(true)
        Host.back()
        shown<DashboardFragment>()
    }
}
