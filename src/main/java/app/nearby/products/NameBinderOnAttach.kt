package app.nearby.products

import app.device.Feature
import app.device.DeviceInfo
import app.device.Listener

class NameBinderOnAttach(
    val group: ProductGroup
) : Listener() {

    override fun applyName(implementation: Feature, feature: Class<*>) {
        (implementation as DeviceInfo).addPropertyChangeListener("name", group)
    }
}
