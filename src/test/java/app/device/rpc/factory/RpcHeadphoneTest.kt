/*
 * Robolectric tests that build the device library, a BLE discoverer and an RPC factory on a
 * DeviceManager, and drive it against RpcHeadphone objects advertising through shadowed Bluetooth.
 * Most tests discover and pair a headphone, prepare one feature with ready() and check how it
 * follows the headphone: adverts, unprompted notifications, battery levels with a case, sensor
 * settings, versions, an unanswered request's timeout, and a firmware update through the library's
 * service. Progress comes from draining the main looper, so each check follows an idle() or a
 * timed wait.
 */
package app.device.rpc.factory

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.tortenor.devicelibrary.DiscoveryHelper
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.devicelibrary.firmware.GranularFirmwareDriverService
import org.robolectric.Robolectric
import android.os.Handler
import android.os.Looper
import androidx.room.Room
import app.bluetooth.discovery.BleDiscoverer
import app.device.Device
import app.device.DeviceManager
import app.device.address.DeviceAddressProvider
import app.device.driver.BaseDriver
import app.device.pairing.PairedProducts
import addedproducts.AddedProduct
import app.util.toHexString
import device.uuid.MacPrefixFilter
import java.io.File
import java.time.Duration
import java.util.Date
import app.device.pairing.RpcRetryPolicy
import app.feature.AncFeature
import app.feature.BatteryLevelsFeature
import app.feature.BatteryStatus
import app.feature.DeviceInfo
import app.feature.Feature
import app.feature.PairingFeature
import app.feature.PassthroughApi
import app.feature.SensorSettingsApi
import app.feature.VersionApi
import app.reboot.identifier.IdentifierFinder
import app.rpc.ble.advert.AdvertMarker
import ble.manufacturer.ManufacturerDataParser
import com.priririx.headphones.flows.dashboard.addedproducts.AddedProductDatabase
import common.callback.Listener
import common.callback.ResultCallback
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.headphone.RpcHeadphone
import stubs.headphone.StandInCase
import stubs.headphone.StandInGattShadow

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInGattShadow::class])
class RpcHeadphoneTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * In-memory, so each test instance starts with no added products; main-thread queries are
     * allowed because Robolectric runs the test on the main thread.
     */
    private val products = Room.inMemoryDatabaseBuilder(context, AddedProductDatabase::class.java)
        .allowMainThreadQueries().build().addedProductDao()
    /**
     * Built on first use, so the firmware test, which builds its library around DiscoveryHelper's
     * manager, never creates this one.
     */
    private val manager by lazy { startLibrary(DeviceManager()) }

    /** The device library as the program's start builds it: the BLE discoverer and the RPC factory in [manager]. */
    private fun startLibrary(manager: DeviceManager): DeviceManager {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val handler = Handler(Looper.getMainLooper())
        val finder = IdentifierFinder(listOf(ManufacturerDataParser(), DeviceAddressProvider()))
        val discoverer = BleDiscoverer(context, adapter, handler, context.getSystemService(BluetoothManager::class.java), finder)
        // Dispatchers.Unconfined starts paired-products coroutines on the calling thread, so their
        // work up to the first suspension happens inside the test's own calls.
        val factory = RpcBleImplementationFactory(context, PairedProducts(Dispatchers.Unconfined, products),
            AdvertMarker, handler, RpcRetryPolicy(handler = handler), finder)
        return manager.apply {
            discoverer.owner = this
            discoverers.add(discoverer)
            addImplementationFactory(factory)
        }
    }

    /** The device library's singleton (the firmware test starts it) would outlive the test in the reused class loader. */
    @After
    fun forgetTheLibrary() = DiscoveryHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    @Before
    fun startTheHost() {
        // The scan and connect permissions are granted and the adapter enabled before each test,
        // ahead of any discovery.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    /**
     * Runs every task due on the paused main looper, including ones those tasks post; delayed
     * tasks whose time has not come stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun discover(headphone: RpcHeadphone): Device {
        headphone.advertise()
        manager.startDiscovery()
        idle()
        // single() fails the test unless discovery produced exactly one device.
        return manager.getDevices().single()
    }

    /** Discovers the headphone and pairs it the way the app's pairing screen does. */
    private fun paired(headphone: RpcHeadphone): Device {
        val device = discover(headphone)
        // Pairing starts with a callback that ignores its result; idle() lets the pairing work run
        // before the device is returned.
        device.getComponent(PairingFeature::class.java)!!.onPairingStarted(callback())
        idle()
        return device
    }

    private fun <T> callback() = object : ResultCallback<T>() {
        override fun onResult(result: T) {}
    }

    /** The device's implementation of [type], once it is prepared (connected and its values read). */
    private fun <T : Feature> Device.ready(type: Class<T>): T {
        val feature = getComponent(type)!!
        var ready = false
        // ready flips only if the listener fires during the following idle(); preparation that
        // needs a delayed task or never finishes fails the assertion.
        feature.prepareFeature(type, object : Listener<T, Class<T>>() {
            override fun onFeatureReady(implementation: T, feature: Class<T>) {
                ready = true
            }
        })
        idle()
        assertTrue("$type is ready", ready)
        return feature
    }

    @Test
    fun anUpdatedAdvertReachesTheDeviceAndALostOneRemovesIt() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:12", "Px7", "FP41289")
        val device = discover(headphone)

        // Renames the shadowed Bluetooth device, then advertises again; the check comes without
        // idle(), so the new name must reach DeviceInfo within advertise() itself.
        shadowOf(headphone.device).setName("Lounge")
        headphone.advertise()
        assertEquals("Lounge", device.getComponent(DeviceInfo::class.java)!!.getName())

        // A Bluetooth turning-off broadcast, delivered by idle(), must leave the manager with no
        // devices.
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF))
        idle()
        assertTrue(manager.getDevices().isEmpty())
    }

    /** The headphones' own change (their button), which ProductSettingsTest doesn't make: only the app's changes are made there. */
    @Test
    fun aNoiseCancellingChangeMadeOnTheHeadphoneIsFollowed() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:02", "Px7", "FP41289")
        val anc = paired(headphone).ready(AncFeature::class.java)

        // The headphone sends command (3, 1) with value 4 unprompted; the feature must then report
        // profile 4 with noise cancelling on.
        headphone.notify(3 to 1, 4)
        idle()
        assertEquals(4, anc.getProfile())
        assertTrue(anc.isAncEnabled())
    }

    /** The charging flag, which the card shows as its charging icon; DashboardTest checks the level the card shows. */
    @Test
    fun singleHeadphonesSayTheyAreCharging() {
        // charging is set before discovery, so the flag is in place when BatteryStatus reads its
        // values.
        val headphone = RpcHeadphone("AA:BB:CC:00:00:04", "Px7", "FP41289").apply { charging = true }
        assertTrue(paired(headphone).ready(BatteryStatus::class.java).isCharging())
    }

    @Test
    fun batteryLevelsOfEarbudsAndTheirCase() {
        val serial = byteArrayOf(1, 2, 3, 4, 5, 6)
        // The earbuds carry the case's serial, which links the later case advert to them.
        val earbuds = RpcHeadphone("AA:BB:CC:00:00:05", "Pi7", "FP42420", caseSerial = serial)
        val device = paired(earbuds)
        val levels = device.ready(BatteryLevelsFeature::class.java)
        StandInCase("AA:BB:CC:00:00:06", serial, batteryLevel = 55).advertise()
        idle()

        // The first two levels come from the earbuds, the third from the case's advert sent after
        // preparation, so the list must update once the feature is ready.
        assertEquals(listOf(70, 60, 55), levels.getBatteryLevels().map { it.level })
    }

    @Test
    fun wearSensorIsSwitchedAndAMismatchedSensitivityIsReset() {
        // The headphone starts with sensitivity 7 and refuses command (10, 3) with 3; preparation
        // must still leave both sides at 2 and the wear sensor on.
        val headphone = RpcHeadphone("AA:BB:CC:00:00:0B", "Px7", "FP41289").apply {
            sensitivity = 7
            refuse[10 to 3] = 3
        }
        val sensor = paired(headphone).ready(SensorSettingsApi::class.java)

        assertEquals(2, headphone.sensitivity)
        assertEquals(2, sensor.getSensitivity())
        assertTrue(sensor.isRenriNexEnabled())

        sensor.setRenriNexEnabled(false)
        idle()
        assertFalse(headphone.wearSensor)
    }

    @Test
    fun versionsAreRead() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:0F", "Px7", "FP41289")
        val versions = paired(headphone).ready(VersionApi::class.java)
        // Expected: hostVersion holds the full text, version only the build tag inside the
        // parentheses.
        assertEquals("host 1.2.0 (2b120)", versions.hostVersion)
        assertEquals("2b120", versions.version)
    }

    @Test
    fun aRequestThatIsNotAnsweredTimesOutAndIsReverted() {
        // The headphone never answers command (3, 4), so the level change gets no reply.
        val headphone = RpcHeadphone("AA:BB:CC:00:00:11", "Px7", "FP41289").apply { silent += 3 to 4 }
        val passthrough = paired(headphone).ready(PassthroughApi::class.java)

        passthrough.setPassthroughLevel(9)
        idle()
        assertEquals(9, passthrough.getPassthroughLevel())
        // A real 10.5 s wait, not a looper advance, so the timeout has to follow real time; idle()
        // then runs the revert to the earlier level 5.
        Thread.sleep(10_500)
        idle()

        assertEquals(5, passthrough.getPassthroughLevel())
    }

    /** A product added in an earlier session: the factory starts it paired. */
    private fun added(headphone: RpcHeadphone) = products.insert(AddedProduct("Px7", "PX7", null,
        MacPrefixFilter.filterFor("manufacturer_data", headphone.manufacturerData().copyOfRange(9, 13).toHexString(":")),
        Date(), null, 0, null))

    /**
     * Writes the version string as the whole content of qualcomm.bin under filesDir/px7 and
     * returns that directory.
     */
    private fun firmware(version: String) = File(context.filesDir, "px7").apply {
        mkdirs()
        File(this, "qualcomm.bin").writeText(version)
    }

    /** The device library's firmware service, which SoftwareUpdateTest doesn't start (the app's own SoftwareUpdateService runs there). */
    @Test
    @Config(instrumentedPackages = ["app.bluetooth.discovery"]) // the discoverer's clock is Robolectric's
    fun theFirmwareServiceFollowsAnUpdateToItsEnd() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:13", "Px7", "FP41289").apply { blockSize = 4 }
        // No pairing step follows: ready() below depends on this row, inserted before discovery
        // starts.
        added(headphone)
        // The library is built around DiscoveryHelper's manager, the one held for the firmware
        // service, rather than the lazy manager field.
        DiscoveryHelper.init(context)
        val library = startLibrary(DiscoveryHelper.getInstance().manager)
        headphone.advertise()
        library.startDiscovery()
        idle()
        val device = library.getDevices().single()
        val driver = device.ready(VersionApi::class.java).driver as BaseDriver
        // The intent carries the notification texts, icon and device identifier; startCommand(0,
        // 1) delivers it with flags 0 and start id 1, and get() returns the running service.
        val service = Robolectric.buildService(GranularFirmwareDriverService::class.java, Intent()
            .putExtra("com.tortenor.devicelibrary.NOTIFICATION_TITLE", "Software update")
            .putExtra("com.tortenor.devicelibrary.NOTIFICATION_TRANSFERRING_TEXT", "Transferring")
            .putExtra("com.tortenor.devicelibrary.NOTIFICATION_SUCCESS_TEXT", "Updated")
            .putExtra("com.tortenor.devicelibrary.NOTIFICATION_ICON", android.R.drawable.stat_sys_download)
            .putExtra("com.tortenor.devicelibrary.ParcelableDeviceIdentifier", ParcelableDeviceIdentifier(device.identifier)))
            .create().startCommand(0, 1).get()

        // startUpdate gets the firmware directory's path and the new version 3b001.
        driver.startUpdate(firmware("3b001").path, "3b001")
        idle()
        // After idle() the foreground notification shows the transferring text from the intent.
        assertEquals("Transferring", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TEXT))

        // the rebooting headphone stops advertising until the app loses it, then comes back with the new version
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))

        // After 25 s of looper time exactly one notification remains, carrying the success text
        // from the intent, and the service must have stopped itself.
        val result = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Updated", result.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
