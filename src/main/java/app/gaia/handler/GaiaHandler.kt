/*
 * Turns a GAIA session's byte traffic into packet objects of one protocol version, V2 or V3.
 * Construction installs parse as the session's response listener, so each notification on the
 * response endpoint is parsed and, if it yields a packet, passed to packetHandler. sendPacket
 * writes what the packet's getHeader returns through the transport. Packets that arrive while
 * packetHandler is null are parsed and then dropped.
 */
package app.gaia.handler

import app.gaia.GaiaVersion
import app.gaia.ota.V2GaiaPacket
import app.gaia.packet.GaiaPacket
import app.util.AppUtils
import ble.transport.BaseHandler
import common.callback.ResultCallback
import common.error.BleError
import gaia.v3.packet.CommandDescription
import gaia.v3.packet.V3GaiaPacket

/** Sends GAIA packets of one [version] over the session and hands the packets the device sends to [packetHandler]. */
class GaiaHandler(val version: GaiaVersion, val session: GaiaSession) : BaseHandler<GaiaPacket>(session) {

    var packetHandler: ((GaiaPacket) -> Unit)? = null

    init {
        session.endpoints.onResponse = { bytes -> parse(bytes)?.let { packetHandler?.invoke(it) } }
    }

    fun sendPacket(packet: GaiaPacket, callback: ResultCallback<Int>?) {
        transport.write(packet.getHeader(), callback)
    }

    fun disconnect(completion: ResultCallback<BleError?>) {
        transport.disconnect(completion)
    }

    private fun parse(bytes: ByteArray): GaiaPacket? {
        if (bytes.size < 4) {
            logger.warn("GaiaHandler ignoring packet of %d bytes", bytes.size)
            return null
        }
        // Bytes 0–1 hold the vendor and are skipped; bytes 2–3 give the command big-endian. For
        // example, 00 0A 40 03 07 gives command 0x4003 and payload [07]; a 4-byte packet gives an
        // empty payload.
        val command = AppUtils.readIntBE(bytes, 2, 2)
        val payload = bytes.copyOfRange(4, bytes.size)
        return when (version) {
            GaiaVersion.V2 -> V2GaiaPacket(command, payload)
            // CommandDescription throws IllegalStateException for a command it rejects; catching
            // it drops that packet with a warning instead of throwing out of the notification
            // callback.
            GaiaVersion.V3 -> try {
                V3GaiaPacket(CommandDescription(command), payload)
            } catch (e: IllegalStateException) {
                logger.warn("GaiaHandler ignoring packet: %s", e.message)
                null
            }
        }
    }
}
