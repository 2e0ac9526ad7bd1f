package app.gaia.ota

/**
 * The GAIA V2 command numbers of the upgrade commands; a V2 acknowledgement carries the number with bit 15 set.
 * The upgrade data reaches the app in an event notification.
 */
enum class OtaCommand(val fCommand: Int) {
    COMMAND_REGISTER_NOTIFICATION(0x4001),
    COMMAND_CANCEL_NOTIFICATION(0x4002),
    COMMAND_UPGRADE_CONNECT(0x0640),
    COMMAND_UPGRADE_DISCONNECT(0x0641),
    COMMAND_UPGRADE_CONTROL(0x0642),
    COMMAND_SET_DATA_ENDPOINT_MODE(0x022E),
    NOTIFICATION_UPGRADE_DATA(0x4003),
    /**
     * Not a device command: getCommand falls back to it for numbers not listed here.
     */
    GAIA_PACKET_CONSTRUCTION_ERROR(0x7FFF)
}
