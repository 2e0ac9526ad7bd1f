/*
 * Robolectric tests of UserDetailsImpl against a CloudStandIn server, each starting from one
 * freshly registered account: the language code following the device locale, a refresh surviving
 * an expired access token, and an ended session signing the user out.
 */
package app.cache.provider

import org.robolectric.RuntimeEnvironment
import cloud.CloudStandIn
import com.priririx.sdk.model.auth.UserRegistrationRequest
import com.priririx.sdk.model.exception.ServiceException
import com.priririx.sdk.model.exception.UserAuthenticationException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserDetailsTest {
    private val email = "ann@example.com"
    private val cloud = CloudStandIn("app-key", "app-secret")
    private lateinit var holder: CloudApiProvider
    private lateinit var user: UserDetailsImpl

    @Before
    fun start() {
        cloud.start()
        System.setProperty("com.priririx.sdk.apiHost", cloud.host)
        val settings = SettingsStoreImpl(RuntimeEnvironment.getApplication())
        val deviceInfo = DeviceInfoImpl(RuntimeEnvironment.getApplication(), settings)
        holder = CloudApiProvider("app-key", "app-secret", settings, deviceInfo)
        user = UserDetailsImpl(holder, deviceInfo)
    }

    @After
    fun stop() = cloud.stop()

    /**
     * Registers the test account directly through the provider's API, bypassing UserDetailsImpl.
     */
    private suspend fun register() =
        holder.getApi().createUser(UserRegistrationRequest(email, "secret-1", "all").apply { firstname = "Ann" }, "headphones")

    @Test
    fun languageCodeOfTheAccountFollowsTheDevice() = runBlocking {
        register()
        user.checkUserLanguageCode()
        // The stored languagecode must equal the JVM default locale's language tag, for example
        // en-US.
        assertEquals(java.util.Locale.getDefault().toLanguageTag(), cloud.accounts.getValue(email).profile["languagecode"])
    }

    @Test
    fun expiredAccessTokenIsRefreshed() = runBlocking {
        register()
        // Only the access token is expired, so refresh must still return the registered first name
        // and leave the user signed in.
        cloud.expireSessions(email, refreshToo = false)
        assertEquals("Ann", user.refresh()!!.firstname)
        assertTrue(holder.getApi().isUserLoggedIn())
    }

    @Test
    fun endedSessionSignsTheUserOut() = runBlocking {
        register()
        // With the refresh token expired too, refresh must throw ServiceException wrapping
        // UserAuthenticationException.
        cloud.expireSessions(email, refreshToo = true)
        try {
            user.refresh()
            fail("the call went through on an ended session")
        } catch (e: ServiceException) {
            assertTrue(e.cause is UserAuthenticationException)
        }
        assertFalse(holder.getApi().isUserLoggedIn())
        // Once signed out, a further refresh returns null instead of throwing.
        assertNull(user.refresh())
    }
}
