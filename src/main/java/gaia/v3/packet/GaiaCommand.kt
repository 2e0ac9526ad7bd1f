/*
 * Pairs each GAIA v3 command with its feature and command id. NOTIFICATION_UPGRADE_DATA shares
 * DFU/0x00 with COMMAND_UPGRADE_CONNECT and is told apart only by packet type in
 * CommandDescription.
 */
package gaia.v3.packet

enum class GaiaCommand(val feature: Feature, val commandId: Int) {
    COMMAND_REGISTER_NOTIFICATION(Feature.BASIC, 0x07),
    COMMAND_CANCEL_NOTIFICATION(Feature.BASIC, 0x08),

    COMMAND_UPGRADE_CONNECT(Feature.DFU, 0x00),
    COMMAND_UPGRADE_DISCONNECT(Feature.DFU, 0x01),
    COMMAND_UPGRADE_CONTROL(Feature.DFU, 0x02),
    COMMAND_SET_DATA_ENDPOINT_MODE(Feature.DFU, 0x04),

    NOTIFICATION_UPGRADE_DATA(Feature.DFU, 0x00),

    GAIA_PACKET_CONSTRUCTION_ERROR(Feature.NOT_IMPLEMENTED, 0x0);
    companion object {}
}
