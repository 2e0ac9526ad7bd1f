/*
 * A mutable property reference bound to one PeerConnectedRpc that reads and writes its
 * _isCaseConnected field; set casts to Boolean, so any other value throws.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CaseConnectedCopyProperty(peerConnectedRpc: PeerConnectedRpc) :
    MutablePropertyReference0Impl(peerConnectedRpc, PeerConnectedRpc::class.java, "_isCaseConnected", "get_isCaseConnected()Z", 0) {

    override fun get(): Any? {
        return (receiver as PeerConnectedRpc)._isCaseConnected
    }

    /**
     * A null or non-Boolean argument fails the cast before the field changes.
     */
    override fun set(p0: Any?) {
        (receiver as PeerConnectedRpc)._isCaseConnected = p0 as Boolean
    }
}
