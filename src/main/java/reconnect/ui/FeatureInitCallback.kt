/*
 * Once the device connection feature is ready, stores it on the view model with its default id as
 * the selection, then requests connection management to build the entry list.
 */
package reconnect.ui

import app.device.Device
import app.feature.ConnectionManagementApi
import app.feature.DeviceConnectionApi
import app.feature.Feature
import app.headphones.core.connections.playback.PlaybackViewModel
import common.callback.Listener

class FeatureInitCallback(val viewModelState: PlaybackViewModel, private val connectionManager: Device) : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        with (implementation as DeviceConnectionApi) {
            viewModelState.feature = this
            viewModelState.selectedId = this.defaultDeviceId
            addPropertyChangeListener(viewModelState)
            // Requested last, because ConnectionsListCallback reads the feature and selected id
            // set above.
            connectionManager.getComponent(ConnectionManagementApi::class.java)?.prepareFeature(ConnectionManagementApi::class.java, ConnectionsListCallback(this@FeatureInitCallback))
        }
    }
}
