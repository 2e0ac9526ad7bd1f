package app.firmware.gaia

import app.gaia.datasource.DataSource
import app.gaia.packet.GaiaPacket
import app.gaia.packet.PacketFactory
import app.gaia.packet.UpgradePacket
import app.gaia.packet2.GaiaCommand
import app.gaia.packet2.UpgradeCommand

/** Builds GAIA packets of the driver's version and hands them to [sender]; upgrade packets go in COMMAND_UPGRADE_CONTROL. */
class PacketSender(private val packetFactory: PacketFactory, private val sender: (GaiaPacket) -> Unit) {

    fun send(command: GaiaCommand, payload: ByteArray) {
        sender(packetFactory.createPacket(command, payload))
    }

    fun sendPacket(packet: UpgradePacket) {
        send(GaiaCommand.COMMAND_UPGRADE_CONTROL, packet.toBytes())
    }

    /** UPGRADE_SYNC_REQ names the image by the last 4 bytes of its MD5. */
    fun sendSyncRequest(image: DataSource) {
        sendPacket(UpgradePacket(UpgradeCommand.UPGRADE_SYNC_REQ, image.getMd5Tail(4)))
    }
}
