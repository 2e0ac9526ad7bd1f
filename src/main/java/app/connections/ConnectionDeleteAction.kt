/*
 * Handles a delete tap on a history row. For a row with an id that is not connecting, it asks the
 * device's connection feature to prepare a setup action for that id. It then republishes the view
 * model's lists without that row. Null ids and connecting rows change no data, and the analytics
 * event is logged either way.
 */
package app.connections

import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.util.logDefault
import app.feature.ConnectionManagementApi
import com.priririx.headphones.connections.R

class ConnectionDeleteAction(private val recyclerView: RecyclerView,
                             private val fragment: HistoryFragment
) : (ConnectionInfoItemViewModel) -> Unit {

    override fun invoke(item: ConnectionInfoItemViewModel) {
        Analytics.instance.logDefault("connections", "history", "delete")

        // Nothing to delete without an id
        item.connectionInfo?.id?.let { id ->
            // Let's not try to delete device if it's going to be connected
            if (!item.isConnecting()) {
                // Action delete
                "Deleting {$id}, current adapter size: ${fragment.requireView().findViewById<RecyclerView>(R.id.historyConnections).adapter?.itemCount}".let {
                    val viewModel = fragment.viewModel()
                    // If there is no device or no ConnectionManagementApi component, this call is
                    // skipped, but the lists below are still updated.
                    viewModel.device?.getComponent(ConnectionManagementApi::class.java)?.prepareFeature(ConnectionManagementApi::class.java, FeatureSetupAction(id))

                    val connections = viewModel.connectionsLiveData.value?.mapNotNull { result -> result.connectionInfo }
                    // Drops every history entry with this id, duplicates included, and mapNotNull
                    // then drops null entries. For example, ids [a, b, a] with id a leave [b].
                    val history = viewModel.historyLiveData.value?.filterNot {
                        it?.connectionInfo?.id == id
                    }?.mapNotNull { result -> result?.connectionInfo }

                    viewModel.update(connections, history)
                }
            } else {
                // Message to ignore touch
                "Skipping touch event as $item is in the process of connecting.".let {
                }
            }

            // Manually cleanup from animations
            if (fragment.adapter().itemCount == 0) {
                // Reached only with a non-null id; ends leftover item animations once the adapter
                // is empty.
                recyclerView.itemAnimator?.endAnimations()
            }
        } ?: run {
            "Delete connection error cannot delete null id from $item".let {
            }
        }
    }
}
