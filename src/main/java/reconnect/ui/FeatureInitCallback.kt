package reconnect.ui

import app.core.listener.Listener
import app.device.Device
import app.device.feature.AutoConnectFeature
import app.device.feature.ConnectionManagement
import app.device.feature.Feature

class FeatureInitCallback(val viewModelState: ConnectionsViewModel, private val connectionManager: Device) : Listener<Feature, Class<*>>() {
    override fun onEvent(implementation: Feature, feature: Class<*>) {
        with (implementation as AutoConnectFeature) {
            viewModelState.feature = this
            viewModelState.selectedId = this.connectedId
            this.viewModel = viewModelState
            connectionManager.getComponent(ConnectionManagement::class.java)?.addListener(ConnectionManagement::class.java, ConnectionsListCallback(this@FeatureInitCallback))
        }
    }
}
