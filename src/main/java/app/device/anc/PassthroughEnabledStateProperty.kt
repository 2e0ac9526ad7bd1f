/*
 * Internal mutable property reference over PassthroughFeature's _passthroughEnabled flag; set
 * fails unless given a non-null Boolean.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PassthroughEnabledStateProperty(receiver: PassthroughFeature) : MutablePropertyReference0Impl(
    receiver, PassthroughFeature::class.java, "_passthroughEnabled", "get_passthroughEnabled()Z", 0
) {
    override fun get(): Any? = (receiver as PassthroughFeature)._passthroughEnabled

    override fun set(value: Any?) {
        (receiver as PassthroughFeature)._passthroughEnabled = value as Boolean
    }
}
