package stubs.headphone

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
import android.bluetooth.BluetoothGattService
import java.util.UUID

/**
 * The GAIA personality of the stand-in headphone (see [StandInHeadphone]): true-wireless earbuds that offer, beside
 * their RPC service ([RpcHeadphone]), Qualcomm's GAIA service (V3 packets) for the firmware upgrade. It answers the
 * upgrade commands (notification registration, data endpoint mode, upgrade connect, control, disconnect), runs the
 * upgrade exchange that UPGRADE_CONTROL carries (SYNC, START, DATA_BYTES, TRANSFER_COMPLETE, COMMIT, COMPLETE) and
 * takes the image in over RWCP on the data endpoint. When the app confirms the transfer it reboots into the image,
 * whose text (trimmed) becomes its version, and resumes the upgrade at the commit. A non-zero [startStatus] refuses the upgrade;
 * with [answersGaia] false the GAIA commands get no answer; the data segment of sequence [losesSegment] is lost once.
 */
class GaiaEarbuds(address: String, name: String, productCode: String, caseSerial: ByteArray? = null) :
    RpcHeadphone(address, name, productCode, caseSerial) {

    var startStatus = 0
    var answersGaia = true
    var chunkSize = 64
    var resumePoint = 0
    var losesSegment = -1

    /** The image bytes received over RWCP, and the upgrade op codes the app sent, in order. */
    val image = mutableListOf<Byte>()
    val upgradeOpCodes = mutableListOf<Int>()

    private var expectedSequence = 0
    private var requested = 0
    private var lastReceived = false

    override fun createServices() = super.createServices() +
        BluetoothGattService(GAIA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(characteristic(GAIA_COMMAND, PROPERTY_WRITE))
            addCharacteristic(characteristic(GAIA_RESPONSE, PROPERTY_NOTIFY))
            addCharacteristic(characteristic(GAIA_DATA, PROPERTY_WRITE_NO_RESPONSE or PROPERTY_NOTIFY))
        }

    override fun onWrite(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        when (characteristic.uuid) {
            GAIA_COMMAND -> if (answersGaia) onCommand(value)
            GAIA_DATA -> onSegment(value)
            else -> super.onWrite(characteristic, value)
        }
    }

    /** A V3 command: [00 1D][feature << 9 | type << 7 | id][payload]; every one is answered with a response. */
    private fun onCommand(packet: ByteArray) {
        val command = ((packet[2].toInt() and 0xFF) shl 8) or (packet[3].toInt() and 0xFF)
        val feature = command shr 9
        val id = command and 0x7F
        notify(GAIA_RESPONSE, header(feature, RESPONSE, id))
        if (feature == DFU && id == UPGRADE_CONTROL) {
            upgradePacket(packet[4].toInt(), packet.copyOfRange(7, packet.size))
        }
    }

    private fun upgradePacket(opCode: Int, data: ByteArray) {
        upgradeOpCodes += opCode
        when (opCode) {
            SYNC_REQ -> upgrade(SYNC_CFM, byteArrayOf(resumePoint.toByte()) + data + 1.toByte())
            START_REQ -> upgrade(START_CFM, byteArrayOf(startStatus.toByte(), 0, 100))
            START_DATA_REQ -> {
                image.clear()
                lastReceived = false
                requestData()
            }
            VALIDATION_DONE_REQ -> if (lastReceived) {
                resumePoint = 2
                upgrade(TRANSFER_COMPLETE_IND, byteArrayOf())
            }
            TRANSFER_COMPLETE_RES -> if (data[0].toInt() == 0) reboot()
            PROCEED_TO_COMMIT -> upgrade(COMMIT_REQ, byteArrayOf())
            COMMIT_CFM -> {
                resumePoint = 0
                upgrade(COMPLETE_IND, byteArrayOf())
            }
            ABORT_REQ -> {
                resumePoint = 0
                upgrade(ABORT_CFM, byteArrayOf())
            }
        }
    }

    /** An RWCP segment: [opcode << 6 | sequence][GAIA packet of an UPGRADE_DATA: op, length, last flag, bytes]. */
    private fun onSegment(segment: ByteArray) {
        val opCode = (segment[0].toInt() and 0xFF) shr 6
        val sequence = segment[0].toInt() and 0x3F
        when (opCode) {
            SYN -> {
                expectedSequence = 0
                rwcp(SYN_ACK, sequence)
            }
            RST -> rwcp(RST_ACK, sequence)
            DATA -> if (sequence == losesSegment) {
                losesSegment = -1
            } else if (sequence != expectedSequence) {
                // a segment after a missing one reports the gap, one received before is acknowledged again
                val ahead = (sequence - expectedSequence + 64) % 64 < 32
                rwcp(if (ahead) GAP else DATA_ACK, (expectedSequence + 63) % 64)
            } else {
                expectedSequence = (sequence + 1) % 64
                val bytes = segment.copyOfRange(9, segment.size)
                lastReceived = segment[8].toInt() == 1
                image += bytes.toList()
                requested -= bytes.size
                rwcp(DATA_ACK, sequence)
                if (requested <= 0 && !lastReceived) requestData()
            }
        }
    }

    private fun requestData() {
        requested = chunkSize
        upgrade(DATA_BYTES_REQ, byteArrayOf(0, 0, 0, chunkSize.toByte(), 0, 0, 0, 0))
    }

    /** Restarts with the received image as its firmware, ready to commit it. */
    private fun reboot() {
        version = String(image.toByteArray()).trim()
        resumePoint = 3
        dropConnection()
    }

    private fun header(feature: Int, type: Int, id: Int): ByteArray {
        val command = (feature shl 9) or (type shl 7) or id
        return byteArrayOf(0x00, 0x1D, (command shr 8).toByte(), command.toByte())
    }

    private fun upgrade(opCode: Int, data: ByteArray) {
        val packet = byteArrayOf(opCode.toByte(), (data.size shr 8).toByte(), data.size.toByte()) + data
        notify(GAIA_RESPONSE, header(DFU, NOTIFICATION, 0) + packet)
    }

    private fun rwcp(opCode: Int, sequence: Int) = notify(GAIA_DATA, byteArrayOf(((opCode shl 6) or sequence).toByte()))

    companion object {
        val GAIA_SERVICE: UUID = UUID.fromString("00001100-d102-11e1-9b23-00025b00a5a5")
        val GAIA_COMMAND: UUID = UUID.fromString("00001101-d102-11e1-9b23-00025b00a5a5")
        val GAIA_RESPONSE: UUID = UUID.fromString("00001102-d102-11e1-9b23-00025b00a5a5")
        val GAIA_DATA: UUID = UUID.fromString("00001103-d102-11e1-9b23-00025b00a5a5")
        const val DFU = 6
        const val NOTIFICATION = 1
        const val RESPONSE = 2
        const val UPGRADE_CONTROL = 2
        const val START_REQ = 0x01
        const val START_CFM = 0x02
        const val DATA_BYTES_REQ = 0x03
        const val ABORT_REQ = 0x07
        const val ABORT_CFM = 0x08
        const val TRANSFER_COMPLETE_IND = 0x0B
        const val TRANSFER_COMPLETE_RES = 0x0C
        const val PROCEED_TO_COMMIT = 0x0E
        const val COMMIT_REQ = 0x0F
        const val COMMIT_CFM = 0x10
        const val COMPLETE_IND = 0x12
        const val SYNC_REQ = 0x13
        const val SYNC_CFM = 0x14
        const val START_DATA_REQ = 0x15
        const val VALIDATION_DONE_REQ = 0x16
        const val DATA = 0
        const val SYN = 1
        const val RST = 2
        const val DATA_ACK = 0
        const val SYN_ACK = 1
        const val RST_ACK = 2
        const val GAP = 3
    }
}
