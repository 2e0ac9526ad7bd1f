/*
 * Reacts to a tap on a reconnect entry by logging a navigation event and asking the current
 * device's connection feature to reconnect to that entry's id.
 */
package reconnect.ui

import app.analytics.Analytics
import app.feature.DeviceConnectionApi
import app.headphones.core.connections.playback.PlaybackFragment
import app.util.trackNavigation

class AutoConnectAction(private val fragment: PlaybackFragment) : (ReconnectItemViewModel) -> Unit {
    override fun invoke(reconnectItem: ReconnectItemViewModel) {
        Analytics.instance.trackNavigation("connections.autoconnect", action = "item")
        val viewModel = fragment.viewModel
        val connectionId = reconnectItem.connectionId
        val device = viewModel.device
        // With no device or no such component, nothing is requested and only the event is logged.
        device?.getComponent(DeviceConnectionApi::class.java)?.prepareFeature(
            DeviceConnectionApi::class.java,
            ConnectionIdCallback(connectionId)
        )

    }
}
