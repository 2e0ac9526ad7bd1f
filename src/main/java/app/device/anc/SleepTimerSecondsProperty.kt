/*
 * A mutable property reference bound to one SleepTimerFeature, with get and set going straight to
 * its _sleepTimerSeconds field.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SleepTimerSecondsProperty(sleepTimerFeature: SleepTimerFeature) :
    MutablePropertyReference0Impl(sleepTimerFeature, SleepTimerFeature::class.java, "_sleepTimerSeconds", "get_sleepTimerSeconds()I", 0) {

    override fun get(): Any? {
        return (receiver as SleepTimerFeature)._sleepTimerSeconds
    }

    /**
     * Any Number is accepted and truncated, so 59.9 stores 59; null or a non-Number throws.
     */
    override fun set(value: Any?) {
        (receiver as SleepTimerFeature)._sleepTimerSeconds = (value as Number).toInt()
    }
}
