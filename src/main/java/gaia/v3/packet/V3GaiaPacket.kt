/*
 * Wraps one GAIA v3 command description and its payload as a GaiaPacket, deriving every flag from
 * the description. A RESPONSE type counts as an ack, a NOTIFICATION type as complete, and an ERROR
 * type or NOT_IMPLEMENTED feature as an error. getHeader serialises the whole frame, and
 * getCommand maps the local command enum onto the app-wide one of the same name.
 */
package gaia.v3.packet

import app.gaia.packet2.GaiaCommand as CommandType
import app.gaia.packet2.PacketType
import app.gaia.packet.GaiaPacket
import app.util.AppUtils

class V3GaiaPacket(commandDes: CommandDescription, newPayload: ByteArray) :
        GaiaPacket {

    /**
     * Fixed identifier written into the first two bytes of every frame; it also seeds hashCode.
     */
    private val packetId = 0x1D

    private val description: CommandDescription = commandDes
    private val payload: ByteArray
    override fun getPayload() = payload

    override fun getHeader(): ByteArray {
        val header = ByteArray(4)
        AppUtils.writeIntBE(packetId, header, 0, 2)
        AppUtils.writeIntBE(description.value, header, 2, 2)
        // The result is the four header bytes followed by the payload, so its length is
        // payload.size + 4. packetId fills bytes 0-1 and the description word fills bytes 2-3.
        return header + payload
    }

    override fun isAck(): Boolean {
        return description.packetType == PacketType.RESPONSE
    }

    override fun getCommand(): CommandType {
        // This when is an expression with no else branch, so a new GaiaCommand constant will not
        // compile until a branch maps it here.
        return when (description.command) {
            GaiaCommand.COMMAND_REGISTER_NOTIFICATION -> {
                CommandType.COMMAND_REGISTER_NOTIFICATION
            }
            GaiaCommand.COMMAND_CANCEL_NOTIFICATION -> {
                CommandType.COMMAND_CANCEL_NOTIFICATION
            }
            GaiaCommand.COMMAND_UPGRADE_CONNECT -> {
                CommandType.COMMAND_UPGRADE_CONNECT
            }
            GaiaCommand.COMMAND_UPGRADE_DISCONNECT -> {
                CommandType.COMMAND_UPGRADE_DISCONNECT
            }
            GaiaCommand.COMMAND_UPGRADE_CONTROL -> {
                CommandType.COMMAND_UPGRADE_CONTROL
            }
            GaiaCommand.COMMAND_SET_DATA_ENDPOINT_MODE -> {
                CommandType.COMMAND_SET_DATA_ENDPOINT_MODE
            }
            GaiaCommand.NOTIFICATION_UPGRADE_DATA -> {
                CommandType.NOTIFICATION_UPGRADE_DATA
            }
            GaiaCommand.GAIA_PACKET_CONSTRUCTION_ERROR -> {
                CommandType.GAIA_PACKET_CONSTRUCTION_ERROR
            }
        }
    }

    override fun isError(): Boolean {
        return description.command.feature == Feature.NOT_IMPLEMENTED || description.packetType == PacketType.ERROR
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as V3GaiaPacket

        if (description != other.description) return false
        // Payloads are compared by content rather than by array identity, which matches
        // contentHashCode in hashCode.
        if (!payload.contentEquals(other.payload)) return false

        return true
    }

    override fun isComplete(): Boolean {
        return description.packetType == PacketType.NOTIFICATION
    }

    override fun hashCode(): Int {
        var result = packetId
        result = 31 * result + description.hashCode()
        result = 31 * result + payload.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "V3GaiaPacket:{" +
                "commandDescription:" + description +
                ", payload:" + payload.contentToString()
    }

    init {
        val packetData: ByteArray
        packetData = newPayload

        payload = packetData
    }
}
