/*
 * Mutable property reference over PairingModeImplementation's inPairingMode flag, which that
 * class's onMessage passes to setAndNotify.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

class InPairingModeProperty(receiver: PairingModeImplementation) : MutablePropertyReference0Impl(
    receiver, PairingModeImplementation::class.java, "inPairingMode", "getInPairingMode()Z", 0
) {
    override fun get(): Any? = (receiver as PairingModeImplementation).inPairingMode

    override fun set(value: Any?) {
        (receiver as PairingModeImplementation).inPairingMode = value as Boolean
    }
}
