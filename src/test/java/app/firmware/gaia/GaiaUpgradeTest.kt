/*
 * Runs a full GAIA v3 firmware upgrade in Robolectric against a GaiaEarbuds object that answers
 * over the GATT shadow configured below. Each test sets the earbuds' behaviour, builds the device
 * with earbudsDevice() and takes the BaseDriver from its ConnectionSide feature. It then calls
 * startUpdate and advances the main looper with idle() so that posted callbacks and timed steps
 * run. Assertions read the driver's flags, the upgrade op codes the earbuds recorded and the
 * version they hold afterwards.
 */
package app.firmware.gaia

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import app.ble.gatt.BleGattCallback
import app.ble.gatt.ForcedBleCommunicator
import app.bluetooth.discovery.Discovery
import app.device.Device
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.device.anc.EarbudsDevice
import app.device.anc.FirmwareDfuFeature
import app.device.driver.BaseDriver
import app.driver.factory.DriverFactory
import app.feature.ConnectionSide
import app.firmware.FirmwareComponentType
import app.gaia.GaiaVersion
import app.gaia.handler.GaiaHandler
import app.gaia.handler.GaiaSession
import app.gaia.handler.RwcpHandler
import app.rpc.config.ProductModel
import app.util.AppUtils
import ble.gatt.queue.OperationQueue
import bluetooth.implementation.ImplementationFactory
import common.callback.Listener
import gaia.v3.packet.UpgradeEndpoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.headphone.GaiaEarbuds
import stubs.headphone.GaiaEarbuds.Companion.ABORT_REQ
import stubs.headphone.GaiaEarbuds.Companion.COMMIT_CFM
import stubs.headphone.GaiaEarbuds.Companion.PROCEED_TO_COMMIT
import stubs.headphone.GaiaEarbuds.Companion.START_DATA_REQ
import stubs.headphone.GaiaEarbuds.Companion.START_REQ
import stubs.headphone.GaiaEarbuds.Companion.SYNC_REQ
import stubs.headphone.GaiaEarbuds.Companion.TRANSFER_COMPLETE_RES
import stubs.headphone.GaiaEarbuds.Companion.VALIDATION_DONE_REQ
import stubs.headphone.StandInGattShadow
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInGattShadow::class])
class GaiaUpgradeTest {
    /**
     * TemporaryFolder gives each test a fresh root and deletes it afterwards, so images written
     * for one test never reach another.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This handler is bound to the main looper, so work posted through it runs only when idle()
     * drains that looper.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The earbuds are built with the class, before any test body runs. A test changes their flags
     * first and builds the device after. update() pads each image to 64 characters, twice this
     * chunk size.
     */
    private val earbuds = GaiaEarbuds("AA:BB:CC:00:00:21", "Pi7", "FP42420").apply { chunkSize = 32 }

    /**
     * This runs before every test. It grants the scan and connect permissions and turns the
     * default adapter on, the phone state the driver runs under.
     */
    @Before
    fun enableBluetooth() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    /**
     * idleFor moves the main looper's clock forward by the given seconds and runs every task due
     * in that span. With the default of 0, only tasks already due run.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The earbuds' device as the RPC factory makes it for a PI7: its RPC features and the GAIA upgrade endpoint on a
     * session of its own (RpcBleImplementationFactory.createCaseComponents). */
    private fun earbudsDevice(): Device {
        // A scan result with no scan record, an RSSI of -50 and a timestamp of 0.
        val discovery = Discovery(ScanResult(earbuds.device, null, -50, 0L), null, 0L)
        val id = DeviceIdentifier(mapOf("ADDRESS" to earbuds.address))
        // The same rpc manager goes to both EarbudsDevice and FirmwareDfuFeature below.
        val rpc = AppUtils.createBleManager(context, handler, discovery, null)
        // The communicator and the GaiaSession are given this one callback instance.
        val gattCallback = BleGattCallback()
        val communicator = ForcedBleCommunicator(context, discovery.device, gattCallback, discovery, handler,
            OperationQueue.ArrayDequeQueueFactory())
        val session = GaiaSession(communicator, gattCallback)
        val manager = DeviceManager()
        // The factory's feature hooks do nothing. It is only used to add the three implementations
        // below to the manager.
        val factory = object : ImplementationFactory() {
            override fun registerFeature(interfaceClass: Discovery) {}
            override fun getSupportedFeatures() = listOf(Discovery::class.java)
            override fun isFeatureSupported(feature: Discovery) = true
            override fun unregisterFeature(feature: Discovery) {}
        }
        // The owner is set before addImplementations.
        factory.owner = manager
        factory.addImplementations(arrayOf(EarbudsDevice(DriverFactory(), rpc, id, ProductModel.PI7),
            FirmwareDfuFeature(rpc, id), UpgradeEndpoint(GaiaHandler(GaiaVersion.V3, session), RwcpHandler(session), id)))
        // single() throws unless the manager holds exactly one device.
        return manager.getDevices().single()
    }

    /**
     * The !! throws if the device has no ConnectionSide. The listener ignores readiness, and
     * idle() runs whatever the preparation posted before the feature is returned.
     */
    private fun Device.connectionSide(): ConnectionSide {
        val feature = getComponent(ConnectionSide::class.java)!!
        feature.prepareFeature(ConnectionSide::class.java, object : Listener<ConnectionSide, Class<ConnectionSide>>() {
            override fun onFeatureReady(implementation: ConnectionSide, feature: Class<ConnectionSide>) {}
        })
        idle()
        return feature
    }

    /** An update directory with the earbuds' image: its text is the version it brings. */
    private fun update(version: String): String =
        folder.newFolder().also { File(it, "earbuds.bin").writeText(version.padEnd(64)) }.path

    /**
     * The first idle() carries the transfer through to the application step. idle(130) then covers
     * the 120 s reboot wait plus the 5 s delay before the upgrade resumes.
     */
    @Test
    fun earbudsTakeTheImageRebootCommitAndReportTheNewVersion() {
        val device = earbudsDevice()
        val driver = device.connectionSide().getHelper() as BaseDriver

        driver.startUpdate(update("1.3.0(3.2.0.170)"), "1.3.0")
        idle()

        // The image is applied but not yet committed, so applicationStarted is true and
        // applicationComplete is still false.
        assertTrue(driver.applicationStarted)
        assertFalse(driver.applicationComplete)
        assertEquals(100, driver.transferProgress)
        assertEquals("1.3.0(3.2.0.170)", earbuds.version)

        // the driver waits for the reboot (120 s), then resumes the upgrade 5 s later
        idle(130)

        // The op codes show two passes. The first ends at TRANSFER_COMPLETE_RES, and the second,
        // after the reboot, repeats SYNC_REQ and START_REQ and then commits.
        assertTrue(driver.isComplete)
        assertEquals(listOf(SYNC_REQ, START_REQ, START_DATA_REQ, VALIDATION_DONE_REQ, TRANSFER_COMPLETE_RES,
            SYNC_REQ, START_REQ, PROCEED_TO_COMMIT, COMMIT_CFM), earbuds.upgradeOpCodes)
        // The left component reports "1.3.0", the version passed to startUpdate, not the longer
        // string written in the image.
        assertEquals("1.3.0", device.connectionSide().getHostVersion(FirmwareComponentType.LEFT))
    }

    @Test
    fun aSegmentLostOnTheDataChannelIsSentAgainAfterTheGap() {
        // The flag is set before the device is built. The test then expects the whole image to
        // arrive within a single idle().
        earbuds.losesSegment = 1
        val driver = earbudsDevice().connectionSide().getHelper() as BaseDriver

        driver.startUpdate(update("1.3.0(3.2.0.170)"), "1.3.0")
        idle()

        assertTrue(driver.applicationStarted)
        assertEquals("1.3.0(3.2.0.170)", earbuds.version)
    }

    @Test
    fun earbudsThatRefuseTheUpgradeFailTheTransferAndKeepTheirFirmware() {
        // With startStatus set to 1, the test expects the session to end with ABORT_REQ straight
        // after START_REQ.
        earbuds.startStatus = 1
        val driver = earbudsDevice().connectionSide().getHelper() as BaseDriver

        driver.startUpdate(update("1.3.0(3.2.0.170)"), "1.3.0")
        idle()

        assertEquals(0, driver.error.code)
        assertFalse(driver.isTransferring())
        assertFalse(driver.applicationStarted)
        assertEquals(listOf(SYNC_REQ, START_REQ, ABORT_REQ), earbuds.upgradeOpCodes)
        // The earbuds still hold the version they had before the update.
        assertEquals("1.2.0(3.1.4.159)", earbuds.version)
    }

    @Test
    fun earbudsThatStopAnsweringFailTheTransferAfterOneReconnection() {
        earbuds.answersGaia = false
        val driver = earbudsDevice().connectionSide().getHelper() as BaseDriver

        driver.startUpdate(update("1.3.0(3.2.0.170)"), "1.3.0")
        // no answer for 10 s: disconnect, reconnect 5 s later and register again, no answer for 10 s
        idle(30)

        // idle(30) covers 10 s with no answer, 5 s to reconnect and another 10 s, which is 25 s.
        // Two GAIA command writes are expected, one for each registration.
        assertEquals(0, driver.error.code)
        assertFalse(driver.applicationStarted)
        assertEquals(2, earbuds.writes.count { it.first == GaiaEarbuds.GAIA_COMMAND })
    }
}
