/*
 * Internal mutable property reference over PassthroughFeature's _passthroughLevel; set accepts any
 * Number and truncates it to Int, so 3.9 becomes 3.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PassthroughLevelProperty3(receiver: PassthroughFeature) : MutablePropertyReference0Impl(
    receiver, PassthroughFeature::class.java, "_passthroughLevel", "get_passthroughLevel()I", 0
) {
    override fun get(): Any? = (receiver as PassthroughFeature)._passthroughLevel

    override fun set(value: Any?) {
        (receiver as PassthroughFeature)._passthroughLevel = (value as Number).toInt()
    }
}
