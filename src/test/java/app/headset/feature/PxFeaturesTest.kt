/*
 * Tests the features a PX headphone exposes once paired, each against a PxHeadphone answering
 * through the GATT shadow. Each test gets a fresh host and headphone, since JUnit builds a new
 * instance per test method. The host pairs, the headphone advertises, discovery starts and run()
 * processes the results. A test fetches a ready feature with host.prepared, checks what it read,
 * writes through it and calls host.run() again. It then checks the value the headphone now stores.
 */
package app.headset.feature

import app.feature.BatteryStatus
import app.feature.ConnectionFeature
import app.feature.DeviceInfo
import app.feature.DeviceRename
import app.feature.FactoryResetApi
import app.feature.PassthroughApi
import app.feature.StringPropertyApi
import app.feature.VersionApi
import common.callback.ResultCallback
import common.error.BleError
import device.pairing.PxHost
import device.uuid.GattUuids
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.headphone.PxGattShadow
import stubs.headphone.PxHeadphone

/** Each feature of a paired PX product, as PxImplementationFactory creates it, reads the device and writes it once. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PxGattShadow::class])
class PxFeaturesTest {
    private val address = "B0:67:2F:00:00:02"
    private val headphone = PxHeadphone(address, "PX")
    /**
     * Pairing comes before the advertisement and the discovery start, and run() lets the host
     * process them before any test asks for a feature.
     */
    private val host = PxHost().apply {
        pair(address)
        headphone.advertise()
        manager.startDiscovery()
        run()
    }

    @Test
    fun noiseCancellingAndPassthrough() {
        val anc = host.prepared(app.feature.AncFeature::class.java)
        assertTrue(anc.isAncEnabled)
        assertEquals(3, anc.profile)
        anc.setAncLevel(4)
        val passthrough = host.prepared(PassthroughApi::class.java)
        assertEquals(5, passthrough.passthroughLevel)
        passthrough.setPassthroughLevel(7)
        // The ANC and passthrough writes reach the headphone only once host.run() has processed
        // them.
        host.run()

        assertEquals(4, headphone[GattUuids.ANC_PROFILE])
        assertEquals(7, headphone[GattUuids.PASSTHROUGH_LEVEL])
    }

    @Test
    fun batteryAndCharging() {
        val battery = host.prepared(BatteryStatus::class.java)
        assertEquals(80, battery.batteryLevel())
        assertFalse(battery.isCharging)

        // The new state shows up in the feature only after host.run() processes the change.
        headphone.change(GattUuids.CHARGING_STATE, 2)
        host.run()
        assertTrue(battery.isCharging)
    }

    @Test
    fun renameAndDeviceInfo() {
        val info = host.prepared(DeviceInfo::class.java)
        assertEquals("PX", info.name)
        assertEquals("6", info.modelName)
        val results = mutableListOf<BleError?>()
        host.prepared(DeviceRename::class.java).rename("Kitchen PX", object : ResultCallback<BleError>() {
            override fun onResult(result: BleError?) {
                results += result
            }
        })
        host.run()

        // A single null entry means the callback ran exactly once and reported no error.
        assertEquals(listOf<BleError?>(null), results)
        assertEquals("Kitchen PX", headphone.text(GattUuids.DEVICE_NAME))
        assertEquals("Kitchen PX", info.name)
    }

    @Test
    fun serialNumberAndVersions() {
        val serial = host.prepared(StringPropertyApi::class.java)
        assertEquals("PX-1234567", serial.value)
        assertEquals(address, serial.defaultValue)
        val version = host.prepared(VersionApi::class.java)
        assertEquals("1.05", version.hostVersion)
        assertEquals("1005", version.version)

        // a build number from 128 on has the high bit of its advertised byte set
        headphone.buildVersion = 0x0180
        // The expected version ends in 128, the value of the low byte 0x80 in 0x0180.
        headphone.advertise()
        host.run()
        assertEquals("1128", version.version)
    }

    @Test
    fun factoryResetDisconnectsAndDropsTheDevice() {
        val connection = host.prepared(ConnectionFeature::class.java)
        host.prepared(FactoryResetApi::class.java).factoryReset()
        host.run()

        // One reset reached the headphone. The connection is down, and the manager holds no
        // devices.
        assertEquals(1, headphone.factoryResets)
        assertFalse(connection.isConnected)
        assertEquals(0, host.manager.devices.size)
    }
}
