/*
 * Mutable property reference over BatteryStatusComponent's _charging flag, whose setter fails
 * unless given a non-null Boolean.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ChargingProperty(receiver: BatteryStatusComponent) : MutablePropertyReference0Impl(
    receiver, BatteryStatusComponent::class.java, "_charging", "get_charging()Z", 0
) {
    override fun get(): Any? = (receiver as BatteryStatusComponent)._charging

    override fun set(value: Any?) {
        (receiver as BatteryStatusComponent)._charging = value as Boolean
    }
}
