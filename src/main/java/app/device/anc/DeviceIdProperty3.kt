/*
 * Mutable property reference over DeviceConnection's deviceId; set accepts any Number and stores
 * its Int value.
 */
package app.device.anc

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DeviceIdProperty3(receiver: DeviceConnection) : MutablePropertyReference0Impl(
    receiver, DeviceConnection::class.java, "deviceId", "getDeviceId()I", 0
) {
    override fun get(): Any? = (receiver as DeviceConnection).deviceId

    override fun set(value: Any?) {
        (receiver as DeviceConnection).deviceId = (value as Number).toInt()
    }
}
