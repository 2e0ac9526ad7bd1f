package reconnect.ui

import app.core.listener.Listener
import app.device.feature.ConnectionManagement
import app.device.feature.Feature
import com.priririx.headphones.connections.R

class ConnectionsListCallback(private val state: FeatureInitCallback) : Listener<Feature, Class<*>>() {
    override fun onEvent(implementation: Feature, feature: Class<*>) {
        with(implementation as ConnectionManagement) {
            val viewModel = state.viewModelState
            this.viewModel = viewModel
            val connections = connections
            val autoId: Int? = viewModel.feature?.autoConnectId
            val connectedId = viewModel.selectedId
            val isAutoConnect = (autoId != null && autoId == connectedId)
            // Leading entry for the connected id, followed by one entry per known connection
            val defaultItemList = listOf(
                ReconnectItemViewModel(
                    name = R.string.CON_001_09,
                    connectionId = viewModel.selectedId,
                    isReconnect = isAutoConnect
                )
            )

            val itemList = connections.map { connectionInfo ->
                val currentAutoId: Int? = viewModel.feature?.autoConnectId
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
