/*
 * Tests the pairing flow of a PX headphone under Robolectric with PxGattShadow, each test building
 * its own PxHost with options for an RSSI threshold and the pairing window. The headphone
 * advertises, discovery is started on the host's manager and host.run processes what follows;
 * every change on the headphone side needs another run before the host's state is checked. A
 * finished pairing shows as the address in the host's paired set and a DeviceRename component on
 * the device.
 */
package device.pairing

import app.feature.DeviceRename
import app.feature.PairingFeature
import common.callback.ResultCallback
import common.error.BleError
import device.uuid.GattUuids
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.headphone.PxGattShadow
import stubs.headphone.PxHeadphone

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PxGattShadow::class])
class PxPairingTest {
    private val address = "EC:66:D1:00:00:01"
    private val headphone = PxHeadphone(address, "PX")

    /** The headphone discovered and its pairing started through its pairing feature: the results that the start was told. */
    private fun pairingStarted(host: PxHost): List<BleError?> {
        // Advertising comes before discovery so the first run finds the headphone.
        headphone.advertise()
        host.manager.startDiscovery()
        host.run()

        val started = mutableListOf<BleError?>()
        // Each result is collected; a null result is a successful start, so a list of one null
        // means success reported once.
        host.prepared(PairingFeature::class.java).onPairingStarted(object : ResultCallback<BleError>() {
            override fun onResult(result: BleError?) {
                started += result
            }
        })
        // Second run so the start completes and its callback fires before the list is returned.
        host.run()
        return started
    }

    @Test
    fun anUnpairedProductOpensItsPairingWindowAndIsPairedWhenTheWearerConfirms() {
        val host = PxHost()
        assertEquals(listOf<BleError?>(null), pairingStarted(host))
        // After the start the pairing mode characteristic is expected to hold 5.
        assertEquals(5, headphone[GattUuids.PAIRING_MODE_CHARACTERISTIC])

        // the window closes before the wearer confirms: the app opens it again
        headphone.change(GattUuids.PAIRING_MODE_CHARACTERISTIC, 0)
        // The run lets the host see the characteristic drop to 0 and write 5 again.
        host.run()
        assertEquals(5, headphone[GattUuids.PAIRING_MODE_CHARACTERISTIC])

        headphone.confirmPairing()
        host.run()
        // After confirmation the device carries DeviceRename and no longer has PairingFeature.
        assertEquals(setOf(address), host.pairedAddresses())
        assertNotNull(host.device.getComponent(DeviceRename::class.java))
        assertFalse(host.device.hasComponent(PairingFeature::class.java))
    }

    @Test
    fun aPairingWindowThatTheProductRefusesToOpenIsReportedAsAFailure() {
        val host = PxHost()
        headphone.refused += GattUuids.PAIRING_MODE_CHARACTERISTIC
        // With the pairing mode characteristic refused, the start reports exactly one result, and
        // it is an error.
        assertNotNull(pairingStarted(host).single())
    }

    @Test
    fun aProductBelowTheRssiThresholdIsNotOfferedForPairing() {
        // With a threshold of -40 the advertised headphone is filtered out, so the manager lists
        // no devices.
        val host = PxHost(rssiThreshold = -40)
        headphone.advertise()
        host.manager.startDiscovery()
        host.run()

        assertEquals(0, host.manager.devices.size)
    }

    @Test
    fun withoutThePairingWindowTheFactoryWaitsForTheManualConfirmation() {
        val host = PxHost(pairingWindow = false)
        headphone.advertise()
        host.manager.startDiscovery()
        host.run()
        // Without the pairing window discovery lists no device; only the wearer's confirmation
        // pairs it.
        assertEquals(0, host.manager.devices.size)

        headphone.confirmPairing()
        host.run()
        assertEquals(setOf(address), host.pairedAddresses())
        assertTrue(host.device.hasComponent(DeviceRename::class.java))
    }
}
