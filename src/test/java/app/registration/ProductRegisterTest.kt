/*
 * Checks ProductRegisterImpl against a CloudStandIn server that is started with the test instance
 * and stopped in @After. The SDK's host is pointed at that server before the API provider is
 * built. The test creates an account and registers one of two serials as owned. checkRegistration
 * then sorts the serials by status and sets registrationPending. recordDeviceUsage writes both
 * added products to the account's device list, described by an in-memory AddedProductStore.
 */
package app.registration

import addedproducts.AddedProduct
import addedproducts.AddedProductStore
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.factory.FlagSink
import app.cache.provider.CloudApiProvider
import app.cache.provider.DeviceInfoImpl
import app.cache.provider.SettingsStoreImpl
import app.core.viewmodel.Preferences
import app.device.DeviceIdentifier
import cloud.CloudStandIn
import com.priririx.sdk.model.auth.UserRegistrationRequest
import com.priririx.sdk.model.devices.RegistrationStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ProductRegisterTest {
    private val cloud = CloudStandIn("app-key", "app-secret").start()

    // the added-products table (Room in the app)
    private val added = listOf(
        AddedProduct("Ann's PX7", "PX7", null, DeviceIdentifier(mapOf("mac" to "EC:66:D1:00:00:01")), Date(), null, 1, "FP12345-0001"),
        AddedProduct("PI5", "PI5", null, DeviceIdentifier(mapOf("mac" to "EC:66:D1:00:00:02")), Date(), null, 1, "FP23456-0002"))
    /**
     * The store serves the fixed list. Writes are ignored, so the added products never change
     * during the test.
     */
    private val store = object : AddedProductStore {
        override fun getAll() = added
        override fun observeAll(): LiveData<List<AddedProduct>> = MutableLiveData(added)
        override fun insert(store: AddedProduct?) = Unit
        override fun update(store: AddedProduct?) = Unit
        override fun delete(store: AddedProduct?) = Unit
        // find returns the first product with an equal identifier, or null when none matches.
        override fun findByIdentifier(identifier: DeviceIdentifier?) = added.find { it.identifier == identifier }
    }

    @After
    fun stop() = cloud.stop()

    @Test
    fun ownedDeviceIsFoundAndProductsAreRecorded() = runBlocking {
        // Set before the provider is created and before any API call.
        System.setProperty("com.priririx.sdk.apiHost", cloud.host)
        val context = RuntimeEnvironment.getApplication()
        val settings = SettingsStoreImpl(context)
        val holder = CloudApiProvider("app-key", "app-secret", settings, DeviceInfoImpl(context, settings))
        val prefs = Preferences(context, context.getSharedPreferences("prefs", Context.MODE_PRIVATE), object : FlagSink {
            override fun setFlag(flag: Boolean) = Unit
        })
        val register = ProductRegisterImpl(holder, prefs, store)
        // The account exists and owns FP12345-0001 before checkRegistration runs. FP23456-0002 is
        // never registered.
        holder.getApi().createUser(UserRegistrationRequest("ann@example.com", "secret-1", "all"), "headphones")
        holder.getApi().registerUserOwnedDevice("FP12345-0001", true)

        // force = true asks for a check even if one was done recently.
        register.checkRegistration(listOf("FP12345-0001", "FP23456-0002"), force = true)

        assertEquals(listOf("FP12345-0001"), register.getDevicesWithStatus(RegistrationStatus.Registered))
        assertEquals(listOf("FP23456-0002"), register.getDevicesWithStatus(RegistrationStatus.Unregistered))
        // The flag is expected to be true while one of the two serials is still unregistered.
        assertTrue(register.registrationPending.value!!)

        register.recordDeviceUsage()
        val devices = cloud.accounts.getValue("ann@example.com").devices
        // The serial "0001" and the fpnumber "FP12345" are the two halves of "FP12345-0001" around
        // the hyphen. The name comes from the added product, and devicetype is its model in lower
        // case.
        assertEquals(mapOf("deviceid" to "FP12345-0001", "serial" to "0001", "fpnumber" to "FP12345", "name" to "Ann's PX7",
            "devicetype" to "px7"), devices["FP12345-0001"])
        // Both serials are recorded, even though only one of them is registered.
        assertEquals(setOf("FP12345-0001", "FP23456-0002"), devices.keys)
    }
}
