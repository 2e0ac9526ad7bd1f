/*
 * Holds nearby devices shown as one product and keeps its display name in LiveData. It subscribes
 * to its first device's "name" changes and posts each new name. While it holds several devices,
 * each device runs NameConflictResolver, which splits off any device whose name differs.
 */
package app.nearby.products

import androidx.lifecycle.MutableLiveData
import app.device.Device
import app.feature.DeviceInfo
import app.util.d
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class ProductGroup(device: Device, val separateDevice: (Device) -> Unit) : PropertyChangeListener {
    val devices = ArrayList<Device>().also { it.add(device) }
    var active = true
    val nameLiveData: MutableLiveData<String?>

    val model: DeviceInfo?
        inline get() = primaryDevice?.getComponent(DeviceInfo::class.java)

    val primaryDevice: Device?
        inline get() = devices.lastOrNull()

    init {
        device.getComponent(DeviceInfo::class.java)?.prepareFeature(DeviceInfo::class.java, NameBinderOnRegister(this))
        nameLiveData = MutableLiveData(model?.name)
    }

    fun removeDevice(device: Device) {
        devices.remove(device)
        device.getComponent(DeviceInfo::class.java)?.prepareFeature(DeviceInfo::class.java, NameApplier(this))
    }

    override fun propertyChange(event: PropertyChangeEvent?) {
        d { "NearbyProductViewModel name update { newValue: ${event?.newValue}, devices: ${devices.size}}" }
        if (event?.propertyName == "name") {
            (event.newValue as? String)?.let(nameLiveData::postValue)
        }
        if (devices.size > 1) {
            // Iterates over a copy because NameConflictResolver may remove devices from this list
            // during the loop.
            devices.toList().forEach {
                it.getComponent(DeviceInfo::class.java)?.prepareFeature(DeviceInfo::class.java, NameConflictResolver(it, this))
            }
        }
    }

    override fun toString() = "{ name: ${nameLiveData.value}, model: ${model?.modelName}, id: ${System.identityHashCode(this)}}"
}
