/*
 * Mutable property reference over RenriNexDevice's sensitivitySetting; set accepts any Number and
 * truncates it to Int, so 2.5 becomes 2.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SensitivitySettingProperty(receiver: RenriNexDevice) : MutablePropertyReference0Impl(
    receiver, RenriNexDevice::class.java, "sensitivitySetting", "getSensitivitySetting()I", 0
) {
    override fun get(): Any? = (receiver as RenriNexDevice).sensitivitySetting

    override fun set(value: Any?) {
        (receiver as RenriNexDevice).sensitivitySetting = (value as Number).toInt()
    }
}
