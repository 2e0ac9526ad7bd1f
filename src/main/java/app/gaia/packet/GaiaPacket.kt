/*
 * Common view of a protocol packet: header, payload, command, and completion, error or ack state.
 */
package app.gaia.packet

import app.gaia.packet2.GaiaCommand

interface GaiaPacket {
    fun getHeader(): ByteArray
    fun getPayload(): ByteArray
    fun getCommand(): GaiaCommand
    fun isComplete(): Boolean
    fun isError(): Boolean
    fun isAck(): Boolean
}
