/*
 * Builds the app's BLE discovery, device manager and PX implementation factory inside a
 * Robolectric run, and gives tests small helpers over them. The constructor grants the Bluetooth
 * permissions, enables the shadow adapter and wires a discoverer into the DeviceManager. It then
 * registers one factory, chosen by pairingWindow. The discoverer and factory share one handler on
 * the main looper, and the factory gets the "px" preferences that hold the PAIRED set. Nothing
 * advances until run() idles that looper, so tests call it after each action, and prepared()
 * relies on it to return an implementation synchronously.
 */
package device.pairing

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.bluetooth.bonded.BondedDeviceFilter
import app.bluetooth.discovery.BleDiscoverer
import app.device.Device
import app.device.DeviceManager
import app.device.address.DeviceAddressProvider
import app.feature.Feature
import app.reboot.identifier.IdentifierFinder
import ble.manufacturer.ManufacturerDataParser
import common.callback.Listener
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's legacy PX path as a run joins it: BLE discovery, the device manager and a PX implementation factory. */
class PxHost(rssiThreshold: Int = -70, pairingWindow: Boolean = true) {
    val context: Context = RuntimeEnvironment.getApplication()
    val preferences = context.getSharedPreferences("px", Context.MODE_PRIVATE)!!
    val manager = DeviceManager()

    init {
        // Granted first so that the discoverer and factory built below hold both permissions from
        // the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val handler = Handler(Looper.getMainLooper())
        val discoverer = BleDiscoverer(context, adapter, handler, context.getSystemService(BluetoothManager::class.java),
            IdentifierFinder(listOf(ManufacturerDataParser(), DeviceAddressProvider())))
        // The discoverer is linked to the manager both ways: as its owner and as an entry in its
        // discoverers list.
        discoverer.owner = manager
        manager.discoverers.add(discoverer)
        val bonded = BondedDeviceFilter(adapter)
        // Both factories get an RSSI floor of -90 and a 10 s init timeout, and only the threshold
        // varies, e.g. -40 in one test. The older factory takes the same values positionally,
        // threshold before floor.
        manager.addImplementationFactory(
            if (pairingWindow) PxPairingFactory(context, rssiFloor = -90, rssiThreshold = rssiThreshold, implInitTimeoutSeconds = 10,
                connectionWatcher = bonded, handler = handler, sharedPreferences = preferences)
            else PxImplementationFactory(context, rssiThreshold, -90, 10, bonded, handler, preferences))
    }

    /**
     * single() throws unless exactly one device is known, so reading this also checks that
     * discovery found exactly one headphone.
     */
    val device: Device get() = manager.devices.single()

    /**
     * Gives an empty set, not null, while nothing has been paired.
     */
    fun pairedAddresses(): Set<String> = preferences.getStringSet(PAIRED, emptySet())!!

    /**
     * Replaces the stored set with this one address instead of adding to it; apply() updates the
     * in-memory value at once.
     */
    fun pair(address: String) = preferences.edit().putStringSet(PAIRED, setOf(address)).apply()

    /** Runs the main looper for [seconds] of its clock. */
    fun run(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The device's implementation of [type], once prepared. */
    fun <T : Feature> prepared(type: Class<T>): T {
        // Set only from the listener below, which must fire within the one second that run() gives
        // the looper.
        var ready: T? = null
        // The !! fails at once if the device has no component for the type.
        device.getComponent(type)!!.prepareFeature(type, object : Listener<T, Class<T>>() {
            override fun onFeatureReady(implementation: T, feature: Class<T>) {
                ready = implementation
            }
        })
        run()
        // A listener that never fired fails the test with the feature's name, e.g. "PairingFeature
        // not ready".
        return checkNotNull(ready) { "${type.simpleName} not ready" }
    }

    companion object {
        const val PAIRED = "com.tortenor.headphones.PAIRED_DEVICES_PREFERENCE"
    }
}
