/*
 * Builds the reconnect entries once connection management is ready. It registers the view model as
 * a property listener, reads the known connections and publishes one combined list to the view
 * model's connections state. Each entry's check mark depends on the id held by the device
 * connection feature.
 */
package reconnect.ui

import app.feature.ConnectionManagementApi
import app.feature.Feature
import common.callback.Listener
import com.priririx.headphones.connections.R

class ConnectionsListCallback(private val state: FeatureInitCallback) : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        with(implementation as ConnectionManagementApi) {
            val viewModel = state.viewModelState
            removePropertyChangeListener(viewModel)
            addPropertyChangeListener(viewModel)
            val connections = getConnections()
            val autoId: Int? = viewModel.feature?.deviceId
            val connectedId = viewModel.selectedId
            // The leading entry is checked only if the feature exists and its id equals the
            // selected id, so with no feature nothing is checked.
            val isAutoConnect = (autoId != null && autoId == connectedId)
            // Leading entry for the connected id, followed by one entry per known connection
            val defaultItemList = listOf(
                ReconnectItemViewModel(
                    name = R.string.CON_001_09,
                    connectionId = viewModel.selectedId,
                    isReconnect = isAutoConnect
                )
            )

            // Each connection is checked when its id equals the feature's id, so feature id 3 and
            // selected id 3 check both the leading entry and connection 3.
            val itemList = connections.map { connectionInfo ->
                val currentAutoId: Int? = viewModel.feature?.deviceId
                ReconnectItemViewModel(
                    connectionInfo.name,
                    connectionInfo.id,
                    isReconnect = (currentAutoId != null && currentAutoId == connectionInfo.id)
                )
            }

            viewModel.connectionsState.value = defaultItemList + itemList
        }
    }
}
