/*
 * Wraps a possibly null DeviceInfo for one adapter row. Both state checks return false when it is
 * null.
 */
package app.connections

import app.device.state.ConnectionState
import px.model.DeviceInfo

/**
 * Data class used by [ConnectionsAdapter]
 */
data class ConnectionInfoItemViewModel(val connectionInfo: DeviceInfo?) {
    fun isConnected(): Boolean {
        return connectionInfo?.state == ConnectionState.CONNECTED
    }

    fun isConnecting(): Boolean {
        return connectionInfo?.state == ConnectionState.CONNECTING
    }
}
