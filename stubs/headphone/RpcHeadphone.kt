package stubs.headphone

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattService
import com.squareup.moshi.Moshi
import com.squareup.moshi.MsgpackReader
import com.squareup.moshi.MsgpackWriter
import okio.Buffer
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import java.util.UUID

/**
 * The RPC personality of the stand-in headphone (see [StandInHeadphone]): the RPC service, requests decoded from the
 * data characteristic (or the control characteristic for firmware blocks) and answered from the state below, with the
 * notifications a device sends when its state changes. `refuse` makes a command fail with an error code; a command in
 * `silent` gets no answer. With [caseSerial] it is a pair of true-wireless earbuds whose case advertises separately
 * ([StandInCase]).
 */
open class RpcHeadphone(
    address: String,
    name: String,
    val productCode: String,
    val caseSerial: ByteArray? = null
) : StandInHeadphone(address, name) {

    var version = "1.2.0(3.1.4.159)"
    var hostVersion = "host 1.2.0 (2b120)"
    var confirmsOnPairing = true
    var ancProfile = 3
    var passthroughLevel = 5
    var passthroughEnabled = false
    var wearSensor = true
    var sensitivity = 2
    var clipSensor = false
    var voicePrompts = true
    var sleepMinutes = 15
    var batteryLevel = 80
    var charging = false
    var batteries = mutableListOf(70, 60, 255)
    var componentNames = mutableMapOf(1 to "left", 2 to "right", 3 to "case")
    var inPairingMode = false
    var reconnectId = 15
    var peerConnected = true
    var serialNumber = "SN0012345"
    val pairedSources = mutableListOf(Source(byteArrayOf(0x10, 0x20, 0x30, 0x40, 0x50, 0x60), "Phone", true))
    val refuse = mutableMapOf<Pair<Int, Int>, Int>()
    val silent = mutableSetOf<Pair<Int, Int>>()
    var factoryResets = 0
    val firmware = mutableListOf<Byte>()
    var firmwareSize = 0
    var blockSize = 16

    class Source(val address: ByteArray, val name: String, var connected: Boolean)

    private val moshi = Moshi.Builder().build()

    override fun manufacturerData(): ByteArray {
        val code = productCode.toByteArray().copyOf(8)
        val id = address.split(":").map { it.toInt(16).toByte() }
        return byteArrayOf(0x08, 0x00, productCode.length.toByte()) + code +
            byteArrayOf(if (confirmsOnPairing) 1 else 0) + id.takeLast(4)
    }

    override fun createServices() = listOf(BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        addCharacteristic(characteristic(DATA, PROPERTY_WRITE))
        addCharacteristic(characteristic(NOTIFY, PROPERTY_NOTIFY))
        addCharacteristic(characteristic(STATUS, PROPERTY_NOTIFY))
        addCharacteristic(characteristic(CONTROL, PROPERTY_WRITE or PROPERTY_NOTIFY))
    })

    override fun onWrite(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        val type = (value[1].toInt() and 0xFF) or ((value[2].toInt() and 0xFF) shl 8)
        val messageId = value[3].toInt()
        val namespace = value[4].toInt()
        val command = namespace to messageId
        val raw = if (type == 0x920B) value.copyOfRange(7, value.size) else null
        val channel = if (characteristic.uuid == CONTROL) CONTROL else NOTIFY
        if (command in silent) return
        refuse[command]?.let { return respond(channel, command, it, null) }
        val payload = if (raw == null || command == DFU_BLOCK) raw else read(raw)
        respond(channel, command, 0, answer(command, payload))
    }

    /** The answer to [command] with its request [payload]; changes of state also notify. */
    protected open fun answer(command: Pair<Int, Int>, payload: Any?): Any? = when (command) {
        2 to 1, SLEEP_CHECK -> version
        2 to 2 -> hostVersion
        2 to 5 -> { sleepMinutes = number(payload); null }
        2 to 6 -> sleepMinutes
        2 to 23 -> { notify(2 to 24, null); 1 }
        2 to 26 -> null
        START_DFU -> { firmwareSize = (payload as List<*>).map(::number)[1]; firmware.clear(); minOf(blockSize, firmwareSize) }
        DFU_BLOCK -> {
            firmware += (payload as ByteArray).toList()
            if (firmware.size >= firmwareSize) installFirmware()
            minOf(blockSize, firmwareSize - firmware.size)
        }
        3 to 1 -> ancProfile
        3 to 2 -> { ancProfile = number(payload); notify(3 to 1, ancProfile); null }
        3 to 3 -> passthroughLevel
        3 to 4 -> { passthroughLevel = number(payload); null }
        3 to 5 -> passthroughEnabled
        3 to 6 -> { passthroughEnabled = payload as Boolean; null }
        4 to 12 -> 6
        4 to 20 -> 48000
        5 to 2 -> { rename(payload as String); null }
        5 to 4 -> pairedSources[number(payload)].let { mapOf("1" to it.address.map { b -> b.toInt() and 0xFF }, "2" to it.name, "3" to it.connected) }
        5 to 5, 5 to 16 -> { pairedSources[number(payload)].connected = command == 5 to 5; notify(5 to 10, null); null }
        5 to 6 -> 3
        5 to 11 -> pairedSources.size
        5 to 12 -> { inPairingMode = true; notify(5 to 12, true); true }
        5 to 13 -> { pairedSources.removeAt(number(payload)); null }
        5 to 17 -> inPairingMode
        5 to 19 -> { reconnectId = number(payload); notify(5 to 21, reconnectId); null }
        5 to 20 -> reconnectId
        5 to 24, PEER_CONNECTED -> if (peerConnected) 1 else 0
        7 to 1 -> voicePrompts
        7 to 4 -> { voicePrompts = payload as Boolean; null }
        8 to 4 -> serialNumber
        8 to 11 -> charging
        8 to 12 -> batteryLevel
        8 to 14 -> { factoryReset(); null }
        8 to 23 -> batteries
        8 to 24, 8 to 28 -> componentNames[number(payload)]
        8 to 34 -> caseSerial?.map { it.toInt() and 0xFF }
        10 to 1 -> wearSensor
        10 to 2 -> { wearSensor = payload as Boolean; null }
        10 to 3 -> sensitivity
        10 to 4 -> { sensitivity = number(payload); null }
        10 to 7 -> clipSensor
        10 to 8 -> { clipSensor = payload as Boolean; null }
        else -> throw IllegalArgumentException("RPC command $command is not one this headphone knows")
    }

    /** A phone pairs with the headphones in pairing mode: its source is added, connected, and they leave pairing mode. */
    fun pairSource(address: ByteArray, name: String) {
        pairedSources += Source(address, name, true)
        inPairingMode = false
        notify(5 to 9, null)
        notify(5 to 12, false)
    }

    private fun rename(newName: String) {
        require(newName.toByteArray().size <= 20)
        Shadow.extract<ShadowBluetoothDevice>(device).setName(newName)
        notify(5 to 1, newName)
    }

    private fun factoryReset() {
        factoryResets++
        reboot()
    }

    /** Takes the received image as the new firmware: its text is the new version, which the host version brackets. */
    private fun installFirmware() {
        hostVersion = "host (${String(firmware.toByteArray())})"
        reboot()
    }

    private fun number(value: Any?): Int = (value as Number).toInt()

    private fun read(bytes: ByteArray): Any? = moshi.adapter(Any::class.java).fromJson(MsgpackReader(Buffer().write(bytes)))

    private fun write(value: Any?): ByteArray {
        if (value == null) return byteArrayOf()
        val buffer = Buffer()
        moshi.adapter(Any::class.java).toJson(MsgpackWriter(buffer), value)
        return buffer.readByteArray()
    }

    private fun respond(channel: UUID, command: Pair<Int, Int>, error: Int, payload: Any?) {
        val packed = write(payload)
        val header = byteArrayOf(0x0C, if (packed.isEmpty()) 0x12 else 0x92.toByte(), command.second.toByte(),
            command.first.toByte(), error.toByte(), (error shr 8).toByte())
        notify(channel, if (packed.isEmpty()) header else header + byteArrayOf(packed.size.toByte(), (packed.size shr 8).toByte()) + packed)
    }

    /** Sends the notification [command] with [payload], as the device does when its state changes. */
    fun notify(command: Pair<Int, Int>, payload: Any?) {
        val packed = write(payload)
        val header = byteArrayOf(0x0D, if (packed.isEmpty()) 0x12 else 0x92.toByte(), command.second.toByte(), command.first.toByte())
        notify(NOTIFY, if (packed.isEmpty()) header else header + byteArrayOf(packed.size.toByte(), (packed.size shr 8).toByte()) + packed)
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("B4A53E25-6EC8-42D7-A7AB-63BF9A3EF8BA")
        val CONTROL: UUID = UUID.fromString("B99B5002-2914-4D48-BDE0-56DEBA8A3BD9")
        val DATA: UUID = UUID.fromString("ada50ce9-67b8-4a97-9d8e-37e1d083156c")
        val NOTIFY: UUID = UUID.fromString("cb909093-3559-4b0c-9a7f-3f1773122fdc")
        val STATUS: UUID = UUID.fromString("df55d475-9a32-457a-9e20-38cf14e853fb")
        val SLEEP_CHECK = 2 to 0x1B
        val START_DFU = 2 to 0x1C
        val DFU_BLOCK = 2 to 0x1D
        val PEER_CONNECTED = 5 to 0x1B
    }
}
