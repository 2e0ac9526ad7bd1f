package app.firmware.gaia

import android.os.Handler
import android.os.Looper
import app.gaia.datasource.DataSource
import app.gaia.handler.RwcpHandler
import app.gaia.packet.PacketFactory
import app.gaia.packet.UpgradePacket
import app.gaia.packet2.GaiaCommand
import app.gaia.packet2.UpgradeCommand
import app.util.AppUtils
import common.logging.LoggerFactory

/**
 * Sends the image bytes that the device asks for (UPGRADE_DATA_BYTES_REQ: count and offset, BE32 each) as UPGRADE_DATA
 * packets over RWCP, the Reliable Write Command Protocol on the GAIA data endpoint. A segment is
 * [opcode << 6 | sequence][payload]: the app sends SYN, DATA and RST; the device answers SYN_ACK, DATA_ACK (the last
 * sequence received in order), RST_ACK and GAP (the last sequence received before a missing one). SYN carries
 * sequence 0, data sequences count from 0 modulo 64, at most [WINDOW] segments wait for their acknowledgement, and
 * those are sent again after a timeout, [MAX_RETRIES] times at most.
 */
class RwcpSender(private val rwcpHandler: RwcpHandler, private val packetFactory: PacketFactory) {

    interface RwcpListener {
        fun onProgress(progress: Int)

        /** All of the image has been sent and acknowledged: the device can validate it. */
        fun onValidationRequested()

        /** The device stopped acknowledging the segments: the transfer cannot go on. */
        fun onCancel()
    }

    private enum class State { IDLE, SYN_SENT, ESTABLISHED }

    private val log = LoggerFactory.getLogger(RwcpSender::class.java)
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable { onTimeout() }

    private var image: DataSource? = null
    private var listener: RwcpListener? = null
    private var state = State.IDLE
    private val pending = ArrayDeque<ByteArray>()
    private val unacknowledged = ArrayDeque<Pair<Int, ByteArray>>()
    private var nextSequence = 0
    private var lastQueued = false
    private var retries = 0

    fun initialize(image: DataSource, listener: RwcpListener) {
        reset()
        this.image = image
        this.listener = listener
        rwcpHandler.segmentHandler = ::onSegment
    }

    /** Queues the bytes a DATA_BYTES_REQ asks for and sends them, opening the RWCP session first if needed. */
    fun sendPacket(request: ByteArray) {
        val source = image ?: return log.warn("RwcpSender asked for data without an image")
        var remaining = AppUtils.readIntBE(request, 0, 4)
        var skip = AppUtils.readIntBE(request, 4, 4)
        while (remaining > 0 && !lastQueued) {
            val size = minOf(remaining, DATA_SIZE)
            val bytes = source.read2(size, skip)
            skip = 0
            remaining -= size
            lastQueued = source.getProgress() >= 100
            val data = UpgradePacket(UpgradeCommand.UPGRADE_DATA, byteArrayOf(if (lastQueued) 1 else 0) + bytes)
            pending.addLast(packetFactory.createPacket(GaiaCommand.COMMAND_UPGRADE_CONTROL, data.toBytes()).getHeader())
        }
        when (state) {
            State.IDLE -> sendSyn()
            State.ESTABLISHED -> sendWindow()
            State.SYN_SENT -> Unit
        }
    }

    /** Forgets the queued data and closes the RWCP session. */
    fun reset() {
        handler.removeCallbacks(timeout)
        if (state != State.IDLE) {
            rwcpHandler.sendSegment(byteArrayOf(((RST shl 6) or nextSequence).toByte()))
        }
        state = State.IDLE
        pending.clear()
        unacknowledged.clear()
        nextSequence = 0
        lastQueued = false
        retries = 0
    }

    /** Stops the transfer: nothing more is sent or reported until the next [initialize]. */
    fun cancelTransfer() {
        reset()
        listener = null
    }

    private fun sendSyn() {
        state = State.SYN_SENT
        rwcpHandler.sendSegment(byteArrayOf((SYN shl 6).toByte()))
        handler.removeCallbacks(timeout)
        handler.postDelayed(timeout, TIMEOUT_MS)
    }

    private fun sendWindow() {
        while (unacknowledged.size < WINDOW && pending.isNotEmpty()) {
            val segment = byteArrayOf(((DATA shl 6) or nextSequence).toByte()) + pending.removeFirst()
            unacknowledged.addLast(nextSequence to segment)
            nextSequence = (nextSequence + 1) % SEQUENCES
            rwcpHandler.sendSegment(segment)
        }
        handler.removeCallbacks(timeout)
        if (unacknowledged.isNotEmpty()) handler.postDelayed(timeout, TIMEOUT_MS)
    }

    private fun onSegment(segment: ByteArray) {
        if (segment.isEmpty()) return
        val opCode = (segment[0].toInt() and 0xFF) shr 6
        val sequence = segment[0].toInt() and 0x3F
        when {
            opCode == SYN_ACK && state == State.SYN_SENT -> {
                state = State.ESTABLISHED
                retries = 0
                sendWindow()
            }
            opCode == DATA_ACK && state == State.ESTABLISHED -> acknowledge(sequence)
            opCode == GAP && state == State.ESTABLISHED -> {
                acknowledge(sequence)
                // the device misses the segment after [sequence]: send again what it has not acknowledged
                if (unacknowledged.firstOrNull()?.first == (sequence + 1) % SEQUENCES) {
                    log.warn("RwcpSender gap after sequence %d, sending again", sequence)
                    unacknowledged.forEach { rwcpHandler.sendSegment(it.second) }
                }
            }
            else -> log.debug("RwcpSender ignoring segment opcode %d sequence %d in state %s", opCode, sequence, state)
        }
    }

    /** Everything up to and including [sequence] has arrived. */
    private fun acknowledge(sequence: Int) {
        if (unacknowledged.none { it.first == sequence }) return
        do {
            val acknowledged = unacknowledged.removeFirst()
        } while (acknowledged.first != sequence)
        retries = 0
        image?.let { listener?.onProgress(it.getProgress()) }
        if (unacknowledged.isEmpty() && pending.isEmpty() && lastQueued) {
            handler.removeCallbacks(timeout)
            listener?.onValidationRequested()
        } else {
            sendWindow()
        }
    }

    private fun onTimeout() {
        if (++retries > MAX_RETRIES) {
            log.error("RwcpSender got no acknowledgement after %d attempts, cancelling", MAX_RETRIES)
            listener?.onCancel()
            return
        }
        log.warn("RwcpSender timed out in state %s, sending again (%d)", state, retries)
        if (state == State.SYN_SENT) {
            sendSyn()
        } else {
            unacknowledged.forEach { rwcpHandler.sendSegment(it.second) }
            handler.postDelayed(timeout, TIMEOUT_MS)
        }
    }

    companion object {
        const val DATA = 0
        const val SYN = 1
        const val RST = 2
        const val DATA_ACK = 0
        const val SYN_ACK = 1
        const val GAP = 3
        const val SEQUENCES = 64
        const val WINDOW = 15
        const val MAX_RETRIES = 5
        const val TIMEOUT_MS = 1000L

        /** Image bytes per UPGRADE_DATA packet: the segment (RWCP 1, GAIA 4, upgrade header 3, last flag 1 bytes and
         * the data) fits the 20 bytes of a write at the default ATT MTU. */
        const val DATA_SIZE = 11
    }
}
