package reconnect.ui

import app.core.listener.Listener
import app.device.feature.AutoConnectFeature
import app.device.feature.Feature

class ConnectionIdCallback(private val connectionId: Int) : Listener<Feature, Class<*>>() {
    override fun onEvent(implementation: Feature, feature: Class<*>) {
        with(implementation as AutoConnectFeature) {
            val selectedId = autoConnectId
            autoConnectId = this@ConnectionIdCallback.connectionId
        }
    }
}
