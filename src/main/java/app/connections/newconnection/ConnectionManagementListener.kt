/*
 * When the connection-management feature becomes ready, this records the paired-device count and
 * the max-connection status on the view model, then subscribes the view model to "connections"
 * changes.
 */
package app.connections.newconnection

import app.device.state.ConnectionState
import app.feature.ConnectionManagementApi
import app.feature.Feature
import common.callback.Listener

internal class ConnectionManagementListener(private val viewModel: NewConnectionViewModel) : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as ConnectionManagementApi).let {
            viewModel.initialNumberOfPairedDevices = it.getConnections().size
            // True when the number of CONNECTED entries equals connectionCount, e.g. 2 of 3
            // entries connected with a count of 2.
            viewModel.isStartingWithMaxActiveConnections = it.getConnections().count { deviceInfo -> deviceInfo.state == ConnectionState.CONNECTED } == it.connectionCount
            it.addPropertyChangeListener("connections", viewModel)
        }
    }
}
