/*
 * Mutable property reference over RenriNexDevice's renriNexEnabled flag; set fails unless given a
 * non-null Boolean.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RenriNexStateProperty(receiver: RenriNexDevice) : MutablePropertyReference0Impl(
    receiver, RenriNexDevice::class.java, "renriNexEnabled", "getRenriNexEnabled()Z", 0
) {
    override fun get(): Any? = (receiver as RenriNexDevice).renriNexEnabled

    override fun set(value: Any?) {
        (receiver as RenriNexDevice).renriNexEnabled = value as Boolean
    }
}
