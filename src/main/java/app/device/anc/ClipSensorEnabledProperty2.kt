/*
 * An internal mutable property reference bound to one ClipSensorFeature that reads and writes its
 * _clipSensorEnabled field, so that field can be passed where a property is expected.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ClipSensorEnabledProperty2(clipSensorFeature: ClipSensorFeature) :
    MutablePropertyReference0Impl(clipSensorFeature, ClipSensorFeature::class.java, "_clipSensorEnabled", "get_clipSensorEnabled()Z", 0) {

    override fun get(): Any? {
        return (receiver as ClipSensorFeature)._clipSensorEnabled
    }

    /**
     * Requires a Boolean; any other value or null throws.
     */
    override fun set(value: Any?) {
        (receiver as ClipSensorFeature)._clipSensorEnabled = value as Boolean
    }
}
