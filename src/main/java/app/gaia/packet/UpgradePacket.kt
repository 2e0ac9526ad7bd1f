/*
 * Wraps one upgrade message framed as a one-byte opcode, a two-byte data length and the data; one
 * constructor builds it from a command for sending, the other parses received bytes, and toBytes
 * writes the same framing back.
 */
package app.gaia.packet

import app.gaia.packet2.UpgradeCommand
import app.gaia.device.UpgradeError
import app.util.AppUtils

class UpgradePacket {
    val opCode: Int
    val data: ByteArray
    val command: UpgradeCommand

    constructor(opCode: UpgradeCommand, data: ByteArray) {
        this.opCode = opCode.value
        this.data = data
        command = UpgradeCommand.values().find { it.value == this.opCode }
            ?: throw IllegalStateException("Unexpected value for OpCode - ${this.opCode}")
    }

    /**
     * Throws when given under 3 bytes, when the length field disagrees with the bytes after the
     * header, or when the opcode matches no UpgradeCommand; a 7-byte packet must encode a length
     * of 4.
     */
    constructor(bytes: ByteArray) {
        // Verify that the packet is at least 3 bytes in length.
        val packetLength = bytes.size
        if (packetLength < 3)
            throw DataTooShort(packetLength, 3)

        // Verify that the packet length matches the encoded data length.
        val dataLength = AppUtils.readIntBE(bytes, 1, 2)
        if (dataLength != packetLength - 3)
            throw DataLengthInconsistency(
                packetLength - 3,
                dataLength
            )

        // Extract data from packet.
        opCode = bytes[0].toInt()
        data = bytes.sliceArray(3 until bytes.size)
        command = UpgradeCommand.values().find { it.value == opCode }
            ?: throw IllegalStateException("Unexpected value for OpCode - $opCode")
    }

    fun getError(): UpgradeError? {
        if (command == UpgradeCommand.UPGRADE_ERROR_IND) {
            // The error code is the second data byte; a shorter payload yields UNKNOWN_ERROR, as
            // does a code with no match.
            val errorCode = data.getOrNull(1) ?: return UpgradeError.UNKNOWN_ERROR
            return UpgradeError.values()
                .find { it.code == errorCode } ?: UpgradeError.UNKNOWN_ERROR
        }
        // Null means the packet is not an error indication.
        return null
    }

    fun toBytes(): ByteArray {
        val packet = ByteArray(3 + data.size)
        packet[0] = opCode.toByte() // Write OpCode to packet.
        AppUtils.writeIntBE(data.size, packet, 1, 2) // Write dataLength to packet.
        data.copyInto(packet, 3) // Copy data into packet.

        return packet
    }

    /**
     * Compares opCode and data contents; command follows from opCode, and arrays need content
     * comparison since their own equals is identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UpgradePacket

        if (opCode != other.opCode) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = opCode.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "UpgradePacket:{opCode:$opCode, fOpCode:$command, data:${data.contentToString()}"
    }
}
