/*
 * Decides, for each discovered Bluetooth device, whether to build its regular implementations,
 * attach a temporary set of pairing features, or ignore it. A device already recorded as paired
 * gets its regular implementations at once. An unpaired device whose RSSI reaches rssiThreshold
 * gets PxPairing, DeviceInfoFeature and ConnectionStateFeature, plus a pendingDevices entry. When
 * its pairing window closes, the address is saved, the temporary features are expired and removed,
 * and the regular implementations are built from the stored discovery, so pairDiscovered must run
 * before onPairingWindowClosed for the same identifier.
 */
package device.pairing

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import app.ble.gatt.BleGattCallback
import app.ble.gatt.ForcedBleCommunicator
import app.bluetooth.bonded.BondedDeviceFilter
import app.bluetooth.discovery.Discovery
import app.device.DeviceIdentifier
import app.headset.feature.DeviceInfoFeature
import app.headset.feature.PairingWindowListener
import app.headset.feature.PxPairing
import bluetooth.implementation.ConnectionStateFeature
import device.uuid.MacPrefixFilter

class PxPairingFactory(
    context: Context,
    rssiFloor: Int,
    rssiThreshold: Int,
    implInitTimeoutSeconds: Int,
    connectionWatcher: BondedDeviceFilter,
    handler: Handler,
    sharedPreferences: SharedPreferences,
) : PxImplementationFactory(
        context,
        rssiThreshold,
        rssiFloor,
        implInitTimeoutSeconds,
        connectionWatcher,
        handler,
        sharedPreferences,
    ), PairingWindowListener {
    /**
     * Discoveries waiting for their pairing window to close, keyed by the identifier built in
     * pairDiscovered; an entry lasts until onPairingWindowClosed or registerFeature removes it.
     */
    private val pendingDevices = HashMap<DeviceIdentifier, PendingDiscovery>()

    override fun onPairingWindowClosed(deviceIdentifier: DeviceIdentifier) {
        val pendingDiscovery = pendingDevices[deviceIdentifier]
        // With no pending entry, nothing is saved, removed or rebuilt.
        if (pendingDiscovery == null) {
            log.error("PxPairingImplementationFactory cannot handle pairing event for null identifier")
            return
        }

        // Save the pairing information for this address
        savePairedDevice(pendingDiscovery.address)

        // Expire the PxPairing feature
        val macAddress = deviceIdentifier.properties["mac"]
        val pairingImpl = implementationsByKey[macAddress]

        if (pairingImpl == null || pairingImpl.isEmpty()) {
            log.error("PXPairingImplementationFactory unable to raise loss for null pairing implementation")
        } else {
            // The key is dropped before the features go, and loss is raised once, through the
            // first feature, before each feature is removed.
            implementationsByKey.remove(macAddress)
            pairingImpl.first().raiseExpectLossOfFeatures()

            // Remove all of the pairing features
            for (implementation in pairingImpl) {
                removeImplementation(implementation)
            }
        }

        // Re-create the removed features and add them to the bluetooth list
        createImplementations(pendingDiscovery,
                pendingDiscovery.connectionCallback,
                pendingDiscovery.connection)

        // Remove the pending pairing entry
        pendingDevices.remove(deviceIdentifier)
    }

    override fun registerFeature(discovery: Discovery) {
        super.registerFeature(discovery)

        // Un-register those devices from the PxPairing feature callback
        val removedDevices = LinkedHashMap<DeviceIdentifier, PendingDiscovery>()
        // Matches are collected first and removed in a second pass, because removing from a
        // HashMap while iterating it throws ConcurrentModificationException.
        for (e in pendingDevices) {
            if (e.key.equals(discovery)) {
                removedDevices[e.key] = e.value
            }
        }

        for (id in removedDevices.keys) {
            pendingDevices.remove(id)
        }
    }

    /**
     * Returns true when the device is already paired or is close enough to start pairing, and
     * false only when neither holds. With rssiThreshold -60, an unpaired device at -55 gets
     * pairing features, and one at -70 is logged and skipped.
     */
    override fun pairDiscovered(discovery: Discovery, gattCallback: BleGattCallback, bleCommunicator: ForcedBleCommunicator): Boolean {
        val hasBeenPaired: Boolean
        if (isPairedDevice(discovery.address)) {
            createImplementations(discovery, gattCallback, bleCommunicator)
            hasBeenPaired = true
        } else if (discovery.rssi >= rssiThreshold) {
            val identifier = MacPrefixFilter.filterFor("mac", discovery.address)
            val pairingFeature = arrayOf(
                    PxPairing(identifier, bleCommunicator, this),
                    DeviceInfoFeature(identifier, bleCommunicator, discovery.scanRecord),
                    ConnectionStateFeature(identifier, bleCommunicator),
            )

            addImplementations(pairingFeature)
            implementationsByKey[discovery.address] = pairingFeature

            // PxPairing receives this factory as its PairingWindowListener, and this entry is what
            // onPairingWindowClosed later uses to save and rebuild the device.
            pendingDevices[identifier] = PendingDiscovery(discovery, gattCallback, bleCommunicator)

            hasBeenPaired = true
        } else {
            log.info("PxPairingImplementationFactory ignoring ${discovery.name} (${discovery.address}) " +
                    "because it isn't paired and isn't pairable { rssi: ${discovery.rssi}, RssiThreshold: $rssiThreshold }")
            hasBeenPaired = false
        }

        return hasBeenPaired
    }
}
