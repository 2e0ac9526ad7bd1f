/*
 * Once a device's info feature is ready, it detaches the given group from that feature's "name"
 * property changes.
 */
package app.nearby.products

import app.feature.DeviceInfo
import app.feature.Feature
import common.callback.Listener

class NameApplier(
    val group: ProductGroup
) : Listener<Feature, Class<*>>() {

    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as DeviceInfo).removePropertyChangeListener("name", group)
    }
}
