/*
 * A mutable property reference bound to one SleepTimerFeature that reads and writes its
 * _sleepTimerSeconds field; set accepts any Number and truncates it to Int.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SleepTimerSecondsCopyProperty(sleepTimerFeature2: SleepTimerFeature) :
    MutablePropertyReference0Impl(sleepTimerFeature2, SleepTimerFeature::class.java, "_sleepTimerSeconds", "get_sleepTimerSeconds()I", 0) {

    override fun get(): Any? {
        return (receiver as SleepTimerFeature)._sleepTimerSeconds
    }

    /**
     * For example, 30.7 is stored as 30; a non-Number value throws.
     */
    override fun set(value: Any?) {
        (receiver as SleepTimerFeature)._sleepTimerSeconds = (value as Number).toInt()
    }
}
