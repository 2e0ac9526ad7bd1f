package app.gaia.handler

import ble.transport.BaseHandler

/** Writes RWCP segments to the data endpoint and hands the segments the device sends back to [segmentHandler]. */
class RwcpHandler(val session: GaiaSession) : BaseHandler<ByteArray>(session) {

    var segmentHandler: ((ByteArray) -> Unit)? = null

    init {
        // Replaces any earlier onData listener. Segments that arrive while segmentHandler is null
        // are dropped.
        session.endpoints.onData = { segment -> segmentHandler?.invoke(segment) }
    }

    fun sendSegment(segment: ByteArray) {
        session.writeData(segment)
    }
}
