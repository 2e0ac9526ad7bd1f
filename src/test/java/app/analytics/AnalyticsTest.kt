/*
 * Robolectric tests that run AnalyticsImpl against a CloudStandIn server and wait on its
 * background work by polling. One shows two events posted together in a single batch under one
 * session id, after which events.json is removed; the other shows an event kept in events.json and
 * the pending list while the server is stopped.
 */
package app.analytics

import android.content.Context
import app.cache.factory.FlagSink
import app.cache.provider.CloudApiProvider
import app.cache.provider.DeviceInfoImpl
import app.cache.provider.JsonFileStoreImpl
import app.cache.provider.SettingsStoreImpl
import app.core.viewmodel.Preferences
import cloud.CloudStandIn
import com.priririx.sdk.model.analytics.Event
import com.squareup.moshi.Types
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * Started as the instance is built; JUnit builds a fresh instance per test, so each test has
     * its own server.
     */
    private val cloud = CloudStandIn("app-key", "app-secret").start()
    private val context = RuntimeEnvironment.getApplication()
    private val files = JsonFileStoreImpl(context)
    private lateinit var analytics: AnalyticsImpl

    @Before
    fun create() {
        // Sets the apiHost system property to this server's host before any cloud provider below
        // is constructed.
        System.setProperty("com.priririx.sdk.apiHost", cloud.host)
        val settings = SettingsStoreImpl(context)
        val shared = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val prefs = Preferences(context, shared, object : FlagSink {
            override fun setFlag(flag: Boolean) = Unit
        })
        // commit writes the analytics key synchronously, so it is set before AnalyticsImpl
        // receives these preferences.
        shared.edit().putBoolean(prefs.analyticsKey, true).commit()
        analytics = AnalyticsImpl(CloudApiProvider("app-key", "app-secret", settings, DeviceInfoImpl(context, settings)),
            DeviceInfoImpl(context, settings), settings, files, prefs)
        Analytics.instance = analytics
    }

    @After
    fun stop() {
        analytics.setEnabled(false)
        cloud.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000  // generous: a loaded machine slows the engine and the HTTPS post
        while (!condition()) {
            // check throws IllegalStateException with the message timed out once the deadline
            // passes with the condition still false.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test
    fun eventsAreBatchedAndPostedToTheCloud() {
        Analytics.instance.trackNavigation("home", "drawer", "account", null, null)
        // The second event is tracked only after the engine reports sleeping, yet the assertions
        // below still expect both events in a single batch.
        waitFor { analytics.sleeping }
        Analytics.instance.trackEvent("signout") { it.sourcetag = "profile" }

        waitFor { cloud.eventBatches.isNotEmpty() }
        val batch = cloud.eventBatches.single()
        // Expected: home with sequence number 0.0 for the navigation event, no source page with
        // 1.0 for the sign-out; numbers compare as doubles.
        assertEquals(listOf("home" to 0.0, null to 1.0), batch.map { it["sourcepage"] to it["sequencenumber"] })
        assertEquals(listOf("profile"), batch.mapNotNull { it["sourcetag"] })
        assertEquals(setOf(analytics.sessionId), batch.map { it["sessionid"] }.toSet())
        waitFor { !File(context.filesDir, "events.json").exists() }
    }

    @Test
    fun eventsAreKeptInEventsJsonWhileTheCloudCannotBeReached() {
        cloud.stop()
        Analytics.instance.trackNavigation("home", null, "connect", null, null)

        waitFor { File(context.filesDir, "events.json").exists() && analytics.pendingEvents.size == 1 }
        // events.json is read back as an array of Event; the third trackNavigation argument shows
        // up as sourcecontrol.
        val kept = files.read<Array<Event>>("events.json", Types.arrayOf(Event::class.java))!!
        assertEquals(listOf("connect"), kept.map { it.sourcecontrol })
        assertFalse(cloud.eventBatches.isNotEmpty())
    }
}
