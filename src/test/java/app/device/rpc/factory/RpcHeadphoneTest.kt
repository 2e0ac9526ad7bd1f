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
import app.device.driver.DeviceState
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
import app.feature.ClipSensorApi
import app.feature.ConnectionManagementApi
import app.feature.DeviceInfo
import app.feature.DeviceRename
import app.feature.FactoryResetApi
import app.feature.Feature
import app.feature.PairingFeature
import app.feature.PairingModeFeature
import app.feature.PassthroughApi
import app.feature.SensorSettingsApi
import app.feature.SleepTimerApi
import app.feature.VersionApi
import app.feature.VoicePromptsApi
import app.reboot.identifier.IdentifierFinder
import app.rpc.ble.advert.AdvertMarker
import ble.manufacturer.ManufacturerDataParser
import com.priririx.headphones.flows.dashboard.addedproducts.AddedProductDatabase
import common.callback.Listener
import common.callback.ResultCallback
import common.error.BleError
import kit.device.core.observer.FeatureObserver
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
    private val products = Room.inMemoryDatabaseBuilder(context, AddedProductDatabase::class.java)
        .allowMainThreadQueries().build().addedProductDao()
    private val manager by lazy { startLibrary(DeviceManager()) }

    /** The device library as the program's start builds it: the BLE discoverer and the RPC factory in [manager]. */
    private fun startLibrary(manager: DeviceManager): DeviceManager {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val handler = Handler(Looper.getMainLooper())
        val finder = IdentifierFinder(listOf(ManufacturerDataParser(), DeviceAddressProvider()))
        val discoverer = BleDiscoverer(context, adapter, handler, context.getSystemService(BluetoothManager::class.java), finder)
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
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun discover(headphone: RpcHeadphone): Device {
        headphone.advertise()
        manager.startDiscovery()
        idle()
        return manager.getDevices().single()
    }

    /** Discovers the headphone and pairs it the way the app's pairing screen does. */
    private fun paired(headphone: RpcHeadphone): Device {
        val device = discover(headphone)
        device.getComponent(PairingFeature::class.java)!!.onPairingStarted(callback())
        idle()
        return device
    }

    private fun <T> callback(into: MutableList<T>? = null) = object : ResultCallback<T>() {
        override fun onResult(result: T) {
            into?.add(result)
        }
    }

    /** The device's implementation of [type], once it is prepared (connected and its values read). */
    private fun <T : Feature> Device.ready(type: Class<T>): T {
        val feature = getComponent(type)!!
        var ready = false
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
    fun anAdvertisingHeadphoneIsDiscoveredPairedAndGivenItsFeatures() {
        val device = discover(RpcHeadphone("AA:BB:CC:00:00:01", "Px7", "FP41289"))

        assertEquals("FP41289", device.getComponent(DeviceInfo::class.java)!!.getProductCode())
        assertEquals("PX7", device.getComponent(DeviceInfo::class.java)!!.getModelName())
        assertNull(device.getComponent(AncFeature::class.java))

        val errors = mutableListOf<BleError?>()
        device.getComponent(PairingFeature::class.java)!!.onPairingStarted(callback(errors))
        idle()

        assertEquals(listOf(null), errors)
        listOf(AncFeature::class.java, PassthroughApi::class.java, BatteryStatus::class.java, SensorSettingsApi::class.java,
            SleepTimerApi::class.java, VersionApi::class.java, FactoryResetApi::class.java, VoicePromptsApi::class.java,
            ConnectionManagementApi::class.java, PairingModeFeature::class.java, DeviceRename::class.java)
            .forEach { assertTrue("$it is created", device.hasComponent(it)) }
        assertNull(device.getComponent(PairingFeature::class.java))
    }

    @Test
    fun anUpdatedAdvertReachesTheDeviceAndALostOneRemovesIt() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:12", "Px7", "FP41289")
        val device = discover(headphone)

        shadowOf(headphone.device).setName("Lounge")
        headphone.advertise()
        assertEquals("Lounge", device.getComponent(DeviceInfo::class.java)!!.getName())

        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF))
        idle()
        assertTrue(manager.getDevices().isEmpty())
    }

    @Test
    fun noiseCancellingProfileIsReadSetAndFollowed() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:02", "Px7", "FP41289")
        val anc = paired(headphone).ready(AncFeature::class.java)
        assertEquals(3, anc.getProfile())

        anc.setAncLevel(2)
        idle()
        assertEquals(2, headphone.ancProfile)

        headphone.notify(3 to 1, 4)
        idle()
        assertEquals(4, anc.getProfile())
        assertTrue(anc.isAncEnabled())
    }

    @Test
    fun passthroughLevelAndSwitchReachTheHeadphone() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:03", "Px7", "FP41289")
        val passthrough = paired(headphone).ready(PassthroughApi::class.java)
        assertEquals(5, passthrough.getPassthroughLevel())

        passthrough.setPassthroughLevel(9)
        passthrough.setPassthroughEnabled(true)
        idle()

        assertEquals(9, headphone.passthroughLevel)
        assertTrue(headphone.passthroughEnabled)
    }

    @Test
    fun batteryOfSingleHeadphones() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:04", "Px7", "FP41289").apply { batteryLevel = 42; charging = true }
        val battery = paired(headphone).ready(BatteryStatus::class.java)
        assertEquals(42, battery.batteryLevel())
        assertTrue(battery.isCharging())
    }

    @Test
    fun batteryLevelsOfEarbudsAndTheirCase() {
        val serial = byteArrayOf(1, 2, 3, 4, 5, 6)
        val earbuds = RpcHeadphone("AA:BB:CC:00:00:05", "Pi7", "FP42420", caseSerial = serial)
        val device = paired(earbuds)
        val levels = device.ready(BatteryLevelsFeature::class.java)
        StandInCase("AA:BB:CC:00:00:06", serial, batteryLevel = 55).advertise()
        idle()

        assertEquals(listOf(70, 60, 55), levels.getBatteryLevels().map { it.level })
    }

    @Test
    fun renameChangesTheNameTheHeadphoneReports() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:07", "Px7", "FP41289")
        val device = paired(headphone)
        val info = device.ready(DeviceInfo::class.java)
        val rename = device.ready(DeviceRename::class.java)

        val errors = mutableListOf<BleError?>()
        rename.rename("Desk", callback(errors))
        idle()

        assertEquals(listOf(null), errors)
        assertEquals("Desk", headphone.device.name)
        assertEquals("Desk", info.getName())
    }

    @Test
    fun sleepTimerIsSetInWholeMinutes() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:08", "Px7", "FP41289")
        val timer = paired(headphone).ready(SleepTimerApi::class.java)
        assertEquals(900, timer.getSleepTimerSeconds())

        timer.setSleepTimer(1830)
        idle()

        assertEquals(30, headphone.sleepMinutes)
        assertEquals(1800, timer.getSleepTimerSeconds())
    }

    @Test
    fun voicePromptsAreReadAndSwitched() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:09", "Px7", "FP41289")
        val prompts = paired(headphone).ready(VoicePromptsApi::class.java)
        assertTrue(prompts.isVoicePromptsEnabled())

        prompts.setVoicePromptsEnabled(false)
        idle()

        assertFalse(headphone.voicePrompts)
    }

    @Test
    fun clipSensorIsSwitched() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:0A", "Pi4", "FP41238")
        val clip = paired(headphone).ready(ClipSensorApi::class.java)
        assertFalse(clip.isClipSensorEnabled())

        clip.setClipSensorEnabled(true)
        idle()

        assertTrue(headphone.clipSensor)
    }

    @Test
    fun wearSensorIsSwitchedAndAMismatchedSensitivityIsReset() {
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
    fun connectionsAreListedAndDisconnected() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:0C", "Px7", "FP41289")
        val connections = paired(headphone).ready(ConnectionManagementApi::class.java)
        val phone = connections.getConnections().single()
        assertEquals("Phone", phone.name)
        assertEquals("10:20:30:40:50:60", phone.address)
        assertEquals(app.device.state.ConnectionState.CONNECTED, phone.state)

        connections.setConnected(phone.id, false)
        idle()

        assertFalse(headphone.pairedSources.single().connected)
        assertEquals(app.device.state.ConnectionState.DISCONNECTED, connections.getConnections().single().state)
    }

    @Test
    fun pairingModeIsStartedAndReported() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:0D", "Px7", "FP41289")
        val pairingMode = paired(headphone).ready(PairingModeFeature::class.java)
        assertFalse(pairingMode.isInPairingMode())

        pairingMode.startPairing(callback())
        idle()

        assertTrue(headphone.inPairingMode)
        assertTrue(pairingMode.isInPairingMode())
    }

    @Test
    fun factoryResetReachesTheHeadphone() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:0E", "Px7", "FP41289")
        paired(headphone).ready(FactoryResetApi::class.java).factoryReset()
        idle()
        assertEquals(1, headphone.factoryResets)
    }

    @Test
    fun versionsAreRead() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:0F", "Px7", "FP41289")
        val versions = paired(headphone).ready(VersionApi::class.java)
        assertEquals("host 1.2.0 (2b120)", versions.hostVersion)
        assertEquals("2b120", versions.version)
    }

    @Test
    fun anErrorFromTheHeadphoneRevertsTheChangeAndIsReported() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:10", "Px7", "FP41289").apply { refuse[3 to 2] = 5 }
        val anc = paired(headphone).ready(AncFeature::class.java)
        val errors = mutableListOf<Int>()
        anc.addObserver(FeatureObserver { errors += it.flags })

        anc.setAncLevel(2)
        idle()

        assertEquals(3, anc.getProfile())
        assertEquals(listOf(5), errors)
    }

    @Test
    fun aRequestThatIsNotAnsweredTimesOutAndIsReverted() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:11", "Px7", "FP41289").apply { silent += 3 to 4 }
        val passthrough = paired(headphone).ready(PassthroughApi::class.java)

        passthrough.setPassthroughLevel(9)
        idle()
        assertEquals(9, passthrough.getPassthroughLevel())
        Thread.sleep(10_500)
        idle()

        assertEquals(5, passthrough.getPassthroughLevel())
    }

    /** A product added in an earlier session: the factory starts it paired. */
    private fun added(headphone: RpcHeadphone) = products.insert(AddedProduct("Px7", "PX7", null,
        MacPrefixFilter.filterFor("manufacturer_data", headphone.manufacturerData().copyOfRange(9, 13).toHexString(":")),
        Date(), null, 0, null))

    private fun firmware(version: String) = File(context.filesDir, "px7").apply {
        mkdirs()
        File(this, "qualcomm.bin").writeText(version)
    }

    private class Stages(val seen: MutableList<String> = mutableListOf()) : BaseDriver.DriverListener {
        override fun onTransferStarted(driver: DeviceState) { seen += "transfer started" }
        override fun onTransferProgress(driver: DeviceState, currentComponent: String, progressPercentage: Int) {}
        override fun onTransferFailed(driver: DeviceState, error: BleError) { seen += "transfer failed ${error.code}" }
        override fun onTransferCompleted(driver: DeviceState) { seen += "transferred" }
        override fun onApplyStarted(driver: DeviceState) { seen += "apply started" }
        override fun onApplyProgress(driver: DeviceState, currentComponentName: String, progressPercentage: Int) {}
        override fun onApplyCompleted(driver: DeviceState) { seen += "applied" }
        override fun onApplyFailed(driver: DeviceState, error: BleError) { seen += "apply failed ${error.code}" }
    }

    @Test
    @Config(instrumentedPackages = ["app.bluetooth.discovery"]) // the discoverer's clock is Robolectric's
    fun firmwareIsTransferredAppliedAndTheNewVersionReadBackWhileTheFirmwareServiceFollows() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:13", "Px7", "FP41289").apply { blockSize = 4 }
        added(headphone)
        DiscoveryHelper.init(context)
        val library = startLibrary(DiscoveryHelper.getInstance().manager)
        headphone.advertise()
        library.startDiscovery()
        idle()
        val device = library.getDevices().single()
        val driver = device.ready(VersionApi::class.java).driver as BaseDriver
        val stages = Stages()
        driver.addListener(stages)
        val service = Robolectric.buildService(GranularFirmwareDriverService::class.java, Intent()
            .putExtra("com.tortenor.devicelibrary.NOTIFICATION_TITLE", "Software update")
            .putExtra("com.tortenor.devicelibrary.NOTIFICATION_TRANSFERRING_TEXT", "Transferring")
            .putExtra("com.tortenor.devicelibrary.NOTIFICATION_SUCCESS_TEXT", "Updated")
            .putExtra("com.tortenor.devicelibrary.NOTIFICATION_ICON", android.R.drawable.stat_sys_download)
            .putExtra("com.tortenor.devicelibrary.ParcelableDeviceIdentifier", ParcelableDeviceIdentifier(device.identifier)))
            .create().startCommand(0, 1).get()

        driver.startUpdate(firmware("3b001").path, "3b001")
        idle()
        assertEquals("host (3b001)", headphone.hostVersion)
        assertEquals(listOf("transfer started", "transferred", "apply started"), stages.seen)
        assertEquals("Transferring", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TEXT))

        // the rebooting headphone stops advertising until the app loses it, then comes back with the new version
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))

        assertEquals(listOf("transfer started", "transferred", "apply started", "applied"), stages.seen)
        assertTrue(driver.isComplete)
        assertEquals("3b001", library.getDevices().single().getComponent(VersionApi::class.java)!!.version)
        val result = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Updated", result.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun anUpdateTheHeadphoneRefusesFailsTheTransfer() {
        val headphone = RpcHeadphone("AA:BB:CC:00:00:14", "Px7", "FP41289").apply { refuse[RpcHeadphone.START_DFU] = 2 }
        added(headphone)
        val driver = discover(headphone).ready(VersionApi::class.java).driver as BaseDriver
        val stages = Stages()
        driver.addListener(stages)

        driver.startUpdate(firmware("3b001").path, "3b001")
        idle()

        assertEquals(listOf("transfer started", "transfer failed 0"), stages.seen)
        assertEquals("host 1.2.0 (2b120)", headphone.hostVersion)
    }
}
