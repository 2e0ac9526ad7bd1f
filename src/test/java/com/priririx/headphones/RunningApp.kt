package com.priririx.headphones

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import app.core.data.storage.oobe.OobeStep
import app.di.AppComponent
import cloud.CloudStandIn
import com.priririx.headphones.core.BuildConfig
import com.tortenor.devicelibrary.DiscoveryHelper
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.host.Host

/** The app as its manifest starts it in a test (not named TestApp: Robolectric would take that for the application): its object graph, the stand-in cloud and the phone's state. */
object RunningApp {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    val component: AppComponent get() = app.component

    /**
     * Starts the stand-in cloud and points the app at it; called from @BeforeClass, before Robolectric creates App.
     * The process starts afresh: the device library's singleton that an earlier test class left goes.
     */
    fun startCloud(): CloudStandIn {
        // A fresh DiscoveryHelper for each test class; otherwise the singleton of an earlier class
        // would be reused.
        forgetDiscoveryHelper()
        return CloudStandIn(BuildConfig.API_KEY, BuildConfig.API_SECRET).start()
            .also { System.setProperty("com.priririx.sdk.apiHost", it.host) }
    }

    private fun forgetDiscoveryHelper() =
        DiscoveryHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    /**
     * Ends the app's process, as Android does between two runs (called from @After): its activities, and the device
     * library's singleton, which outlives App in Robolectric's reused class loader.
     */
    fun end() {
        // The host is ended before the singleton is cleared.
        Host.end()
        forgetDiscoveryHelper()
    }

    /** The onboarding's steps marked done, as its screens leave them, so that the app opens on the dashboard. */
    fun onboarded() = OobeStep.values().forEach { component.preferencesStorage.get().setCompleted(it, true) }

    /** Bluetooth on or off, as the phone's settings turn it and announce it; the permissions granted as a user does. */
    fun bluetooth(on: Boolean) {
        // The permissions are granted before the adapter changes state, so receivers of the
        // broadcast can use Bluetooth.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)
        // The same sequence the system broadcasts: the transitional state, then the final one.
        val states = if (on) listOf(BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON)
            else listOf(BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF)
        states.forEach { app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, it)) }
    }
}

/** A test class of the app as its manifest starts it: the stand-in cloud runs for the class, the process ends after each test. */
abstract class ThroughTheApp {
    companion object {
        lateinit var cloud: CloudStandIn

        @JvmStatic @BeforeClass fun startCloud() { cloud = RunningApp.startCloud() }

        @JvmStatic @AfterClass fun stopCloud() = cloud.stop()
    }

    @After
    fun end() = RunningApp.end()
}
