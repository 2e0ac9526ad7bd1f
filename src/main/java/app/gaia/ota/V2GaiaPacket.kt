package app.gaia.ota

import app.gaia.packet.GaiaPacket
import app.gaia.packet2.GaiaCommand
import app.util.AppUtils

/**
 * A GAIA V2 packet: [vendor BE16][command BE16][payload]. An acknowledgement has bit 15 of the command set and its
 * status in the first payload byte; an event notification carries the event id first, then the upgrade packet.
 */
class V2GaiaPacket(private val command: Int, private val payload: ByteArray) : GaiaPacket {

    /**
     * Every packet built here is written with vendor 0x000A.
     */
    private val vendor = 0x000A

    override fun getHeader(): ByteArray {
        val header = ByteArray(4)
        AppUtils.writeIntBE(vendor, header, 0, 2)
        AppUtils.writeIntBE(command, header, 2, 2)
        return header + payload
    }

    /**
     * Strips the leading event id, so [0x12, a, b] gives [a, b]. Other packets keep their payload
     * whole.
     */
    override fun getPayload(): ByteArray = if (isComplete()) payload.copyOfRange(1, payload.size) else payload

    override fun getCommand(): GaiaCommand {
        // Masking bit 15 makes an ack map to its command: 0x8640 gives COMMAND_UPGRADE_CONNECT.
        val otaCommand = OtaCommand.values().find { it.fCommand == command and 0x7FFF }
            ?: OtaCommand.GAIA_PACKET_CONSTRUCTION_ERROR
        // GaiaCommand must have a constant with each of these names, or valueOf throws.
        return GaiaCommand.valueOf(otaCommand.name)
    }

    /**
     * An empty notification is not complete, so getPayload returns it unchanged.
     */
    override fun isComplete(): Boolean = command == OtaCommand.NOTIFICATION_UPGRADE_DATA.fCommand && payload.isNotEmpty()

    /**
     * An ack with an empty payload counts as an error, because the null first byte is not 0.
     */
    override fun isError(): Boolean = isAck() && payload.firstOrNull() != 0.toByte()

    override fun isAck(): Boolean = command and 0x8000 != 0

    override fun toString(): String = "V2GaiaPacket:{command:0x%04x, payload:%s}".format(command, payload.contentToString())
}
