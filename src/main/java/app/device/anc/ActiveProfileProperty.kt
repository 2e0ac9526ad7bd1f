/*
 * Wraps AncController's _activeProfile Int as a mutable property reference, casting the receiver
 * on each read and converting any written Number to Int.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ActiveProfileProperty(owner: AncController) : MutablePropertyReference0Impl(
    owner,
    AncController::class.java,
    "_activeProfile",
    "get_activeProfile()I",
    0
) {
    override fun get(): Any? {
        return (receiver as AncController)._activeProfile
    }

    override fun set(value: Any?) {
        (receiver as AncController)._activeProfile = (value as Number).toInt()
    }
}
