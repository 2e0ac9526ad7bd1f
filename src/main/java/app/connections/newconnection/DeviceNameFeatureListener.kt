/*
 * Once the device-info feature is ready, this pushes its current name into the view model's
 * productName and subscribes the view model to later "name" changes.
 */
package app.connections.newconnection

import app.feature.DeviceInfo
import app.feature.Feature
import common.callback.Listener

internal class DeviceNameFeatureListener(private val viewModel: NewConnectionViewModel) : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as DeviceInfo).let {
            viewModel.productName.value = it.name
            it.addPropertyChangeListener("name", viewModel)
        }
    }
}
