package stubs.headphone

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner
import java.util.IdentityHashMap
import java.util.UUID

/**
 * Stand-in for a vendor headphone, for runs under Robolectric (the Android host). It is not the device: a small
 * replacement that advertises as the product does (manufacturer data of company 335), accepts the GATT connection
 * with its services, and answers what the app writes from state it keeps, with the notifications the app expects.
 * A personality (RPC, legacy PX, GAIA) gives the services, the advert and the answers. Writes reach it through
 * [StandInGattShadow], which the run registers as the shadow of BluetoothGatt.
 */
abstract class StandInHeadphone(val address: String, val name: String) {
    private val main = Handler(Looper.getMainLooper())
    val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    val services: List<BluetoothGattService> by lazy { createServices().onEach { owners[it] = this } }
    var gatt: BluetoothGatt? = null
        private set
    var connected = false
        private set

    /** Every connection the device accepted: the app opens one per service it uses (RPC, GAIA). */
    private val gatts = mutableListOf<BluetoothGatt>()

    /** Writes that the device takes in, in order: characteristic and value. */
    val writes = mutableListOf<Pair<UUID, ByteArray>>()

    init {
        Shadow.extract<ShadowBluetoothDevice>(device).apply {
            setName(name)
            setGattConnectionInterceptor { newGatt -> main.post { accept(newGatt) } }
        }
    }

    protected abstract fun createServices(): List<BluetoothGattService>

    /** The manufacturer specific data of company 335 that the device advertises. */
    abstract fun manufacturerData(): ByteArray

    /** Handles a value the app wrote to one of the device's characteristics. */
    protected abstract fun onWrite(characteristic: BluetoothGattCharacteristic, value: ByteArray)

    /** Advertises once: a scan that is running sees it now, one started later sees it when it starts. */
    fun advertise() {
        // Every advert reports a fixed RSSI of -50, unlike a real radio, whose RSSI changes with
        // distance.
        val result = ScanResult(device, scanRecord(), -50, System.nanoTime())
        val scanner = Shadow.extract<ShadowBluetoothLeScanner>(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        scanner.addScanResult(result)
        scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    private fun scanRecord(): ScanRecord {
        val data = manufacturerData()
        val nameBytes = (device.name ?: name).toByteArray()
        val bytes = byteArrayOf(2, 0x01, 0x06) +
            byteArrayOf((data.size + 3).toByte(), 0xFF.toByte(), 0x4F, 0x01) + data +
            byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes
        val parse = ScanRecord::class.java.getDeclaredMethod("parseFromBytes", ByteArray::class.java)
        return parse.invoke(null, bytes) as ScanRecord
    }

    private fun accept(newGatt: BluetoothGatt) {
        if (gatts.none { Shadow.extract<ShadowBluetoothGatt>(it).isConnected }) {
            // a new link: the client configuration of the notifications starts off
            services.flatMap { it.characteristics }.mapNotNull { it.getDescriptor(CLIENT_CONFIG) }.forEach { it.value = null }
        }
        gatt = newGatt
        gatts += newGatt
        val shadow = Shadow.extract<ShadowBluetoothGatt>(newGatt)
        services.forEach { service ->
            shadow.addDiscoverableService(service)
            service.characteristics.filter { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 }
                .forEach(shadow::allowCharacteristicNotification)
        }
        connected = true
        shadow.notifyConnection(address)
    }

    internal fun written(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        writes += characteristic.uuid to value
        onWrite(characteristic, value)
    }

    /** Sends a notification of [value] on the characteristic [uuid], as the radio would, on the main thread. */
    fun notify(uuid: UUID, value: ByteArray) {
        main.post {
            if (!connected) return@post
            val characteristic = characteristic(uuid)
            characteristic.value = value
            // Only the app's own registration decides delivery here; the client configuration
            // descriptor is never checked, though a BLE server sends notifications only once that
            // descriptor enables them.
            gatts.map { it to Shadow.extract<StandInGattShadow>(it) }
                .filter { (_, shadow) -> shadow.isConnected && uuid in shadow.registered }
                .forEach { (current, shadow) -> shadow.gattCallback.onCharacteristicChanged(current, characteristic) }
        }
    }

    /**
     * Drops the connection from the device's side with [status]: 0 as when the app asked for it, another code (19,
     * the remote side terminated) as when the device reboots or goes out of range.
     */
    fun dropConnection(status: Int = 0) {
        main.post {
            connected = false
            gatts.filter { Shadow.extract<ShadowBluetoothGatt>(it).isConnected }.forEach {
                val shadow = Shadow.extract<ShadowBluetoothGatt>(it)
                if (status == 0) shadow.notifyDisconnection(address)
                else shadow.gattCallback.onConnectionStateChange(it, status, BluetoothProfile.STATE_DISCONNECTED)
            }
            gatts.clear()
        }
    }

    /** Reboots: it stops advertising, the link drops half a second later, and it advertises again [afterMillis] later. */
    fun reboot(afterMillis: Long = 20_000) {
        stopAdvertising()
        main.postDelayed({ dropConnection(REMOTE_TERMINATED) }, 500)
        main.postDelayed(::advertise, afterMillis)
    }

    /** Stops advertising: scans started from now on don't see the device (Robolectric's scanner keeps what it saw). */
    fun stopAdvertising() {
        val scanner = Shadow.extract<ShadowBluetoothLeScanner>(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        val seen = ShadowBluetoothLeScanner::class.java.getDeclaredField("scanResults").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (seen.get(scanner) as MutableSet<ScanResult>).removeAll { it.device == device }
    }

    fun characteristic(uuid: UUID): BluetoothGattCharacteristic =
        services.firstNotNullOf { it.getCharacteristic(uuid) }

    companion object {
        private val owners = IdentityHashMap<BluetoothGattService, StandInHeadphone>()

        const val REMOTE_TERMINATED = 19

        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        internal fun of(characteristic: BluetoothGattCharacteristic): StandInHeadphone? = owners[characteristic.service]

        /** A characteristic with the given properties; one that notifies gets its client configuration descriptor. */
        fun characteristic(uuid: UUID, properties: Int): BluetoothGattCharacteristic =
            BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
                if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                    addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG,
                        BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
                }
            }
    }
}
