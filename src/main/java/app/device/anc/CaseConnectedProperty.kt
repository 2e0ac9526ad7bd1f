/*
 * A mutable property reference bound to one PeerConnectedRpc, with get and set going straight to
 * its _isCaseConnected field.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CaseConnectedProperty(receiver: PeerConnectedRpc) :
    MutablePropertyReference0Impl(receiver, PeerConnectedRpc::class.java, "_isCaseConnected", "get_isCaseConnected()Z", 0) {

    override fun get(): Any? {
        return (receiver as PeerConnectedRpc)._isCaseConnected
    }

    /**
     * The value must be a Boolean; anything else, null included, throws on the cast.
     */
    override fun set(p0: Any?) {
        (receiver as PeerConnectedRpc)._isCaseConnected = p0 as Boolean
    }
}
