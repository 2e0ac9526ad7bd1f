/*
 * Mutable property reference over BatteryStatusComponent's _batteryPercentage; set accepts any
 * Number and truncates it to Int, so 42.7 is stored as 42.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BatteryPercentageProperty(receiver: BatteryStatusComponent) : MutablePropertyReference0Impl(
    receiver, BatteryStatusComponent::class.java, "_batteryPercentage", "get_batteryPercentage()I", 0
) {
    override fun get(): Any? = (receiver as BatteryStatusComponent)._batteryPercentage

    override fun set(value: Any?) {
        (receiver as BatteryStatusComponent)._batteryPercentage = (value as Number).toInt()
    }
}
