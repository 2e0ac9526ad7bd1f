/*
 * Builds an outgoing packet for a version-neutral command, picking the V2 or V3 packet class from
 * the version given at construction and translating the command into that version's own command
 * enum.
 */
package app.gaia.packet

import app.gaia.GaiaVersion
import app.gaia.packet2.GaiaCommand
import app.gaia.packet2.PacketType
import app.gaia.ota.OtaCommand
import app.gaia.ota.V2GaiaPacket
import gaia.v3.packet.CommandDescription
import gaia.v3.packet.GaiaCommand as V3GaiaCommand
import gaia.v3.packet.V3GaiaPacket

class PacketFactory(private val gaiaVersion: GaiaVersion) {
    fun createPacket(command: GaiaCommand, payload: ByteArray): GaiaPacket =
        if (gaiaVersion == GaiaVersion.V2) {
            // The when has no else branch, so any GaiaCommand constant added later needs a case
            // here and in the V3 mapping below before this compiles.
            val fCommand = when(command) {
                GaiaCommand.COMMAND_REGISTER_NOTIFICATION -> OtaCommand.COMMAND_REGISTER_NOTIFICATION
                GaiaCommand.COMMAND_CANCEL_NOTIFICATION -> OtaCommand.COMMAND_CANCEL_NOTIFICATION
                GaiaCommand.COMMAND_UPGRADE_CONNECT -> OtaCommand.COMMAND_UPGRADE_CONNECT
                GaiaCommand.COMMAND_UPGRADE_DISCONNECT -> OtaCommand.COMMAND_UPGRADE_DISCONNECT
                GaiaCommand.COMMAND_UPGRADE_CONTROL -> OtaCommand.COMMAND_UPGRADE_CONTROL
                GaiaCommand.COMMAND_SET_DATA_ENDPOINT_MODE -> OtaCommand.COMMAND_SET_DATA_ENDPOINT_MODE
                GaiaCommand.NOTIFICATION_UPGRADE_DATA -> OtaCommand.NOTIFICATION_UPGRADE_DATA
                GaiaCommand.GAIA_PACKET_CONSTRUCTION_ERROR -> OtaCommand.GAIA_PACKET_CONSTRUCTION_ERROR
            }
            // The V2 packet takes the raw fCommand value of the mapped command rather than the
            // enum itself.
            V2GaiaPacket(fCommand.fCommand, payload)
        } else {
            // V3 packets carry a description pairing the packet type, always COMMAND here, with
            // the mapped command.
            val fCommandDescription = CommandDescription(PacketType.COMMAND, when(command) {
                GaiaCommand.COMMAND_REGISTER_NOTIFICATION -> V3GaiaCommand.COMMAND_REGISTER_NOTIFICATION
                GaiaCommand.COMMAND_CANCEL_NOTIFICATION -> V3GaiaCommand.COMMAND_CANCEL_NOTIFICATION
                GaiaCommand.COMMAND_UPGRADE_CONNECT -> V3GaiaCommand.COMMAND_UPGRADE_CONNECT
                GaiaCommand.COMMAND_UPGRADE_DISCONNECT -> V3GaiaCommand.COMMAND_UPGRADE_DISCONNECT
                GaiaCommand.COMMAND_UPGRADE_CONTROL -> V3GaiaCommand.COMMAND_UPGRADE_CONTROL
                GaiaCommand.COMMAND_SET_DATA_ENDPOINT_MODE -> V3GaiaCommand.COMMAND_SET_DATA_ENDPOINT_MODE
                GaiaCommand.NOTIFICATION_UPGRADE_DATA -> V3GaiaCommand.NOTIFICATION_UPGRADE_DATA
                GaiaCommand.GAIA_PACKET_CONSTRUCTION_ERROR -> V3GaiaCommand.GAIA_PACKET_CONSTRUCTION_ERROR
            })
            V3GaiaPacket(fCommandDescription, payload)
        }
}
