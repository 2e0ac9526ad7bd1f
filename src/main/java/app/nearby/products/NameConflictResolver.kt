package app.nearby.products

import app.device.Device
import app.device.DeviceInfo
import app.device.Feature
import app.device.Listener

class NameConflictResolver(val device: Device, val group: ProductGroup) : Listener() {

    override fun applyName(implementation: Feature, feature: Class<*>) {
        with(implementation as DeviceInfo) {
            name
            if (name != group.nameLiveData.value) {
                removePropertyChangeListener("name", group)
                group.removeDevice(device)
                group.separateDevice(device)
            }
        }
    }

}
