package firmware.dfu

import app.device.driver.BaseDriver
import app.device.driver.DeviceState
import app.feature.VersionApi
import common.error.BleError
import device.pairing.PxHost
import device.uuid.GattUuids
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.headphone.PxGattShadow
import stubs.headphone.PxHeadphone
import java.io.File

/** The firmware update of a paired PX product: the driver transfers a firmware set, then applies it. */
@RunWith(RobolectricTestRunner::class)
// the discoverer's clock is the looper's, so that the rebooting headphone is lost after 15 s of it
@Config(shadows = [PxGattShadow::class], instrumentedPackages = ["app.bluetooth.discovery"])
class PxFirmwareUpdateTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val address = "EC:66:D1:00:00:03"
    private val headphone = PxHeadphone(address, "PX")
    /**
     * pair() stores the address before discovery, so the headphone is already paired when it is
     * found.
     */
    private val host = PxHost().apply {
        pair(address)
        headphone.advertise()
        manager.startDiscovery()
        run()
    }
    private val events = mutableListOf<String>()
    private var error: BleError? = null

    // the CSR image's text is the firmware revision the headphone reports after the update
    private val csr = "2.00".toByteArray() + ByteArray(296)

    private fun startUpdate(): FirmwareDriver {
        val set = folder.newFolder("firmware")
        File(set, "csr.dfu").writeBytes(csr)
        // The hex lines decode with the newlines dropped: 0A 0B 0C 0D 0E become the bytes 10 to 14
        // checked below.
        File(set, "eeprom.bin").writeText("0A0B0C\n0D0E\n")
        // The cast throws if the VersionApi's driver is not a FirmwareDriver.
        val driver = host.prepared(VersionApi::class.java).driver as FirmwareDriver
        // The listener is added before startUpdate so that "transfer started" is recorded.
        driver.addListener(Recorder())
        // the update runs without a scan; applying starts one to find the rebooted headphone
        host.manager.stopDiscovery()
        driver.startUpdate(set.path, "2.00")
        host.run(5)
        return driver
    }

    @Test
    fun transferAndApplyEndWithTheExpectedVersion() {
        val driver = startUpdate()
        assertEquals(listOf("transfer started", "transfer completed"), events.filter { it.startsWith("transfer") })
        assertArrayEquals(csr, headphone.firmware[1])
        assertArrayEquals(byteArrayOf(10, 11, 12, 13, 14), headphone.firmware[4])

        driver.apply()
        // This waits for the reboot plus 5 s, so the rebooted headphone can be found again and the
        // apply can finish.
        host.run(headphone.rebootSeconds + 5)

        assertEquals("apply completed", events.last())
        assertTrue(driver.isComplete)
        assertEquals("2.00", host.device.getComponent(VersionApi::class.java)!!.hostVersion)
    }

    @Test
    fun aFailedChunkWriteEndsTheTransferWithAnError() {
        // Every data write is refused, so the first chunk fails.
        headphone.refused += GattUuids.CHAR_FW_DFU_DATA
        val driver = startUpdate()

        assertEquals(listOf("transfer started", "transfer failed"), events)
        assertTrue(error != null)
        // After the failure, the driver no longer reports a transfer in progress.
        assertFalse(driver.isTransferring)
        // the failed write was the last (only) chunk of the first component: the next one never starts
        assertFalse(headphone.firmware.containsKey(1))
    }

    /**
     * As an inner class, the recorder writes into this test's events and error.
     */
    private inner class Recorder : BaseDriver.DriverListener {
        override fun onTransferStarted(driver: DeviceState) { events += "transfer started" }
        override fun onTransferProgress(driver: DeviceState, currentComponent: String, progressPercentage: Int) {}
        override fun onTransferFailed(driver: DeviceState, error: BleError) { events += "transfer failed"; this@PxFirmwareUpdateTest.error = error }
        override fun onTransferCompleted(driver: DeviceState) { events += "transfer completed" }
        override fun onApplyStarted(driver: DeviceState) { events += "apply started" }
        override fun onApplyProgress(driver: DeviceState, currentComponentName: String, progressPercentage: Int) {}
        override fun onApplyCompleted(driver: DeviceState) { events += "apply completed" }
        override fun onApplyFailed(driver: DeviceState, error: BleError) { events += "apply failed" }
    }
}
