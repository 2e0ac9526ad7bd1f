/*
 * Once a device's info feature is ready, it subscribes the given group to that feature's "name"
 * property changes.
 */
package app.nearby.products

import app.feature.Feature
import common.callback.Listener
import app.feature.DeviceInfo

class NameBinderOnAttach(
    val group: ProductGroup
) : Listener<Feature, Class<*>>() {

    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as DeviceInfo).addPropertyChangeListener("name", group)
    }
}
