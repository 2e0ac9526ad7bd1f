package app.connections.newconnection

import app.device.features.ConnectionManagement
import app.device.features.Feature
import app.device.state.ConnectionState
import app.events.Listener

internal class ConnectionManagementListener(private val viewModel: NewConnectionViewModel) : Listener() {
    override fun <F : Feature<F>> onFeatureAdded(implementation: F, feature: Class<F>) {
        (implementation as ConnectionManagement).let {
            viewModel.initialNumberOfPairedDevices = it.connections.size
            viewModel.isStartingWithMaxActiveConnections = it.connections.count { deviceInfo -> deviceInfo.state == ConnectionState.CONNECTED } == it.maxActiveConnections
            it.addListener(viewModel)
        }
    }
}
