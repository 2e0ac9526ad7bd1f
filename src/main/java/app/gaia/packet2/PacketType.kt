/*
 * Packet kinds paired with integer values from 0 to 3, with UNKNOWN as -1.
 */
package app.gaia.packet2

enum class PacketType(val value: Int) {

    COMMAND(0x00),
    NOTIFICATION(0x01),
    RESPONSE(0x02),
    ERROR(0x03),
    UNKNOWN(-0x01);

    companion object

}
