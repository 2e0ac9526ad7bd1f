package stubs.headphone

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import device.uuid.GattUuids.ANC_ENABLED
import device.uuid.GattUuids.ANC_PROFILE
import device.uuid.GattUuids.AUTOPLAY_UUID
import device.uuid.GattUuids.BATTERY_LEVEL
import device.uuid.GattUuids.CHARGING_STATE
import device.uuid.GattUuids.CHAR_FW_DFU_DATA
import device.uuid.GattUuids.CHAR_FW_DFU_MODE
import device.uuid.GattUuids.CHAR_FW_DFU_PROGRESS
import device.uuid.GattUuids.DEVICE_NAME
import device.uuid.GattUuids.FACTORY_RESET
import device.uuid.GattUuids.FIRMWARE_REVISION
import device.uuid.GattUuids.PAIRING_CONFIRMATION_CHARACTERISTIC
import device.uuid.GattUuids.PAIRING_MODE_CHARACTERISTIC
import device.uuid.GattUuids.PASSTHROUGH_ENABLED
import device.uuid.GattUuids.PASSTHROUGH_LEVEL
import device.uuid.GattUuids.SENSITIVITY_UUID
import device.uuid.GattUuids.SERIAL_NUMBER
import device.uuid.GattUuids.WEAR_SENSOR_UUID
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothLeScanner
import org.robolectric.util.ReflectionHelpers
import java.nio.ByteBuffer
import java.util.UUID

/**
 * The legacy PX personality of the stand-in headphone (see [StandInHeadphone]): plain GATT characteristics, under the
 * UUIDs the app names them by (device.uuid.GattUuids), that the app reads, writes and has notify. Its advert carries
 * the chip type 0x06 (CSR), the serial number (bytes 4..7) and the build version (bytes 8, 9). Writing 5 to the
 * pairing window opens it; [confirmPairing] is the press of the button that pairs it. Firmware comes in components: a
 * header on DFU_MODE ([1, component, 1, size BE32, flags]), then DFU_DATA chunks. [0, 0, 3] on DFU_MODE applies it:
 * the device reboots, out of sight for [rebootSeconds], into the received CSR image, whose text is its new firmware
 * revision; once the app listens to DFU_PROGRESS again it reports each component applied ([component, size BE32])
 * and then completion on DFU_MODE ([0, 0, 4]). Reads and notification set-ups reach it through [PxGattShadow], which
 * answers a write to a characteristic in [refused] with a failure.
 */
class PxHeadphone(address: String, name: String, var serial: Int = 1234567, var buildVersion: Int = 0x0105) :
    StandInHeadphone(address, name) {

    private val main = Handler(Looper.getMainLooper())
    private val values = mutableMapOf(
        DEVICE_NAME to name.toByteArray(), SERIAL_NUMBER to "PX-$serial".toByteArray(),
        FIRMWARE_REVISION to "1.05".toByteArray(), BATTERY_LEVEL to byteOf(80), CHARGING_STATE to byteOf(0),
        ANC_ENABLED to byteOf(1), ANC_PROFILE to byteOf(3), PASSTHROUGH_ENABLED to byteOf(0),
        PASSTHROUGH_LEVEL to byteOf(5), WEAR_SENSOR_UUID to byteOf(1), SENSITIVITY_UUID to byteOf(2),
        AUTOPLAY_UUID to byteOf(1), PAIRING_MODE_CHARACTERISTIC to byteOf(0), PAIRING_CONFIRMATION_CHARACTERISTIC to byteOf(0)
    )

    /** Characteristics whose writes the device answers with a failure. */
    val refused = mutableSetOf<UUID>()
    var factoryResets = 0
    var rebootSeconds = 20L

    /** The firmware components received since their headers: component code to image. */
    val firmware = mutableMapOf<Int, ByteArray>()
    private var receiving = 0
    private var applied = mapOf<Int, ByteArray>()

    operator fun get(uuid: UUID): Int = values.getValue(uuid)[0].toInt() and 0xFF

    fun text(uuid: UUID): String = String(values.getValue(uuid)).trimEnd('\u0000')

    /** Changes a value on the device's side and notifies it, as when the wearer presses a button. */
    fun change(uuid: UUID, value: Int) {
        values[uuid] = byteOf(value)
        notify(uuid, byteOf(value))
    }

    fun confirmPairing() = change(PAIRING_CONFIRMATION_CHARACTERISTIC, 1)

    override fun manufacturerData(): ByteArray =
        byteArrayOf(0x06, 0, 0, 0) + ByteBuffer.allocate(4).putInt(serial).array() +
            byteArrayOf((buildVersion shr 8).toByte(), buildVersion.toByte())

    override fun createServices() = listOf(
        service("00001800-0000-1000-8000-00805f9b34fb", DEVICE_NAME to (PROPERTY_READ or PROPERTY_WRITE)),
        service("0000180F-0000-1000-8000-00805f9b34fb", BATTERY_LEVEL to (PROPERTY_READ or PROPERTY_NOTIFY)),
        service("0000180A-0000-1000-8000-00805f9b34fb", SERIAL_NUMBER to PROPERTY_READ, FIRMWARE_REVISION to PROPERTY_READ),
        service("00000000-0000-1000-8000-00805F9B3400", ANC_ENABLED to READ_WRITE_NOTIFY, ANC_PROFILE to READ_WRITE_NOTIFY,
            PASSTHROUGH_ENABLED to (PROPERTY_READ or PROPERTY_WRITE), PASSTHROUGH_LEVEL to READ_WRITE_NOTIFY,
            CHARGING_STATE to (PROPERTY_READ or PROPERTY_NOTIFY), FACTORY_RESET to PROPERTY_WRITE,
            WEAR_SENSOR_UUID to (PROPERTY_READ or PROPERTY_WRITE), SENSITIVITY_UUID to (PROPERTY_READ or PROPERTY_WRITE),
            AUTOPLAY_UUID to (PROPERTY_READ or PROPERTY_WRITE), PAIRING_MODE_CHARACTERISTIC to READ_WRITE_NOTIFY,
            PAIRING_CONFIRMATION_CHARACTERISTIC to (PROPERTY_READ or PROPERTY_NOTIFY),
            CHAR_FW_DFU_MODE to (PROPERTY_WRITE or PROPERTY_NOTIFY), CHAR_FW_DFU_DATA to PROPERTY_WRITE,
            CHAR_FW_DFU_PROGRESS to PROPERTY_NOTIFY)
    )

    /** The value the device holds for a characteristic the app reads. */
    internal fun read(uuid: UUID): ByteArray? = values[uuid]?.copyOf()

    override fun onWrite(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        when (characteristic.uuid) {
            FACTORY_RESET -> factoryResets++
            CHAR_FW_DFU_DATA -> firmware[receiving] = firmware.getValue(receiving) + value
            CHAR_FW_DFU_MODE -> when {
                value[0].toInt() == 1 -> { receiving = value[1].toInt(); firmware[receiving] = byteArrayOf() }
                value.contentEquals(byteArrayOf(0, 0, 3)) -> reboot()
            }
            DEVICE_NAME -> {
                values[DEVICE_NAME] = value
                Shadow.extract<ShadowBluetoothDevice>(device).setName(String(value))
            }
            else -> values[characteristic.uuid] = value
        }
    }

    /** The app enabled notifications of [uuid]: after an apply, the device then reports its outcome. */
    internal fun listening(uuid: UUID) {
        if (uuid != CHAR_FW_DFU_PROGRESS || applied.isEmpty()) return
        applied.forEach { (code, image) -> notify(uuid, byteArrayOf(code.toByte()) + ByteBuffer.allocate(4).putInt(image.size).array()) }
        notify(CHAR_FW_DFU_MODE, byteArrayOf(0, 0, 4))
        applied = emptyMap()
    }

    /** Applies the received firmware: out of sight while it restarts, then it advertises again. */
    private fun reboot() {
        applied = firmware.toMap()
        firmware[1]?.let { values[FIRMWARE_REVISION] = it }
        dropConnection()
        services.flatMap { it.characteristics }.mapNotNull { it.getDescriptor(CLIENT_CONFIG) }
            .forEach { it.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE }
        val scanner = Shadow.extract<ShadowBluetoothLeScanner>(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        ReflectionHelpers.getField<MutableSet<ScanResult>>(scanner, "scanResults").removeIf { it.device == device }
        main.postDelayed({ advertise() }, rebootSeconds * 1000)
    }

    private fun service(uuid: String, vararg characteristics: Pair<UUID, Int>) =
        BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            characteristics.forEach { (uuid, properties) -> addCharacteristic(characteristic(uuid, properties)) }
        }

    private companion object {
        const val READ_WRITE_NOTIFY = PROPERTY_READ or PROPERTY_WRITE or PROPERTY_NOTIFY

        fun byteOf(value: Int) = byteArrayOf(value.toByte())
    }
}
