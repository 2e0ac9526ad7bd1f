package app.nearby.products

import app.device.DeviceInfo
import app.device.Feature
import app.device.Listener

class NameApplier(
    val group: ProductGroup
) : Listener() {

    override fun applyName(implementation: Feature, feature: Class<*>) {
        (implementation as DeviceInfo).removePropertyChangeListener("name", group)
    }
}
