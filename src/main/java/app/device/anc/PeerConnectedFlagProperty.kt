/*
 * Exposes PeerConnectionFeature's _isPeerConnected Boolean as a mutable property reference,
 * casting the receiver on each access; its code matches PeerConnectedProperty.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PeerConnectedFlagProperty(owner: PeerConnectionFeature) : MutablePropertyReference0Impl(
    owner,
    PeerConnectionFeature::class.java,
    "_isPeerConnected",
    "get_isPeerConnected()Z",
    0
) {
    override fun get(): Any? {
        return (receiver as PeerConnectionFeature)._isPeerConnected
    }

    override fun set(value: Any?) {
        (receiver as PeerConnectionFeature)._isPeerConnected = value as Boolean
    }
}
