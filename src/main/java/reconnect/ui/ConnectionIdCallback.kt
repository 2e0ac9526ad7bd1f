/*
 * Waits until the device connection feature is ready, then calls reconnect on it with the
 * connection id given at construction.
 */
package reconnect.ui

import app.feature.DeviceConnectionApi
import app.feature.Feature
import common.callback.Listener

class ConnectionIdCallback(private val connectionId: Int) : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        with(implementation as DeviceConnectionApi) {
            val selectedId = deviceId
            reconnect(this@ConnectionIdCallback.connectionId)
        }
    }
}
