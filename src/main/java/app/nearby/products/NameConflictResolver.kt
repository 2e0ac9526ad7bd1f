/*
 * Once a device's info feature is ready, compares its name with the group's current name; on a
 * mismatch it unsubscribes the group, removes the device and passes it to the group's separation
 * callback.
 */
package app.nearby.products

import app.device.Device
import app.feature.DeviceInfo
import app.feature.Feature
import common.callback.Listener

class NameConflictResolver(val device: Device, val group: ProductGroup) : Listener<Feature, Class<*>>() {

    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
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
