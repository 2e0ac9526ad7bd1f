package reconnect.ui

import app.analytics.Analytics
import app.device.feature.AutoConnectFeature

class AutoConnectAction(private val fragment: ConnectionsFragment) : (ReconnectItemViewModel) -> Unit {
    override fun invoke(reconnectItem: ReconnectItemViewModel) {
        Analytics.instance.trackNavigation("connections.autoconnect", featureItem = "item")
        val viewModel = fragment.viewModel
        val connectionId = reconnectItem.connectionId
        val device = viewModel.device
        device?.getComponent(AutoConnectFeature::class.java)?.addListener(
            AutoConnectFeature::class.java,
            ConnectionIdCallback(connectionId)
        )

    }
}
