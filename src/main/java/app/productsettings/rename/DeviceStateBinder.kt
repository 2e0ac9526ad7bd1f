/*
 * When the connection feature is ready, registers the view model for "isConnected" property
 * changes, then posts the current state so observers start from a known value.
 */
package app.productsettings.rename

import app.feature.ConnectionFeature
import app.feature.Feature
import common.callback.Listener

class DeviceStateBinder(private val renameViewModel: RenameViewModel) : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        val deviceConnectionState = implementation as ConnectionFeature
        deviceConnectionState.addPropertyChangeListener("isConnected", renameViewModel)

        renameViewModel.isConnected.postValue(deviceConnectionState.isConnected())
    }
}
