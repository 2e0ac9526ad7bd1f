package stubs.headphone

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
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
        val result = ScanResult(device, scanRecord(), -50, System.nanoTime())
        val scanner = Shadow.extract<ShadowBluetoothLeScanner>(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        scanner.addScanResult(result)
        scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    private fun scanRecord(): ScanRecord {
        val data = manufacturerData()
        val nameBytes = name.toByteArray()
        val bytes = byteArrayOf(2, 0x01, 0x06) +
            byteArrayOf((data.size + 3).toByte(), 0xFF.toByte(), 0x4F, 0x01) + data +
            byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes
        val parse = ScanRecord::class.java.getDeclaredMethod("parseFromBytes", ByteArray::class.java)
        return parse.invoke(null, bytes) as ScanRecord
    }

    private fun accept(newGatt: BluetoothGatt) {
        gatt = newGatt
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
            val current = gatt ?: return@post
            if (!connected) return@post
            val characteristic = characteristic(uuid)
            characteristic.value = value
            Shadow.extract<ShadowBluetoothGatt>(current).gattCallback.onCharacteristicChanged(current, characteristic)
        }
    }

    /** Drops the connection from the device's side, as when it reboots or goes out of range. */
    fun dropConnection() {
        main.post {
            val current = gatt ?: return@post
            connected = false
            Shadow.extract<ShadowBluetoothGatt>(current).notifyDisconnection(address)
        }
    }

    fun characteristic(uuid: UUID): BluetoothGattCharacteristic =
        services.firstNotNullOf { it.getCharacteristic(uuid) }

    companion object {
        private val owners = IdentityHashMap<BluetoothGattService, StandInHeadphone>()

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
