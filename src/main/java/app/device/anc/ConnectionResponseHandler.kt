/*
 * Handles the reply for one connection id by turning its payload map into a DeviceInfo and storing
 * it in connectionManagement.connectionMap under that id, or logging an error when the payload is
 * unusable. The handler whose connectionId equals lastConnectionId also marks the feature ready
 * and fires a "connections" change carrying the result of getConnections().
 */
package app.device.anc

import app.device.state.ConnectionState
import kotlin.jvm.internal.Lambda
import px.model.DeviceInfo
import rpc.protocol.Message

class ConnectionResponseHandler(
    private val connectionId: Int,
    private val lastConnectionId: Int,
    private val connectionManagement: ConnectionManagement
) : Lambda<Unit>(1), (Message) -> Unit {

    override fun invoke(message: Message) {
        // Readiness and the change event depend only on this, so they still fire when the last
        // reply is invalid.
        val isLastConnection = connectionId == lastConnectionId
        val map = message.payload as? Map<*, *>
        var deviceInfo: DeviceInfo? = null
        if (map != null) {
            // The numbers under key "1" are joined as two-digit hex values separated by colons.
            val joinToString = (map["1"] as? ArrayList<*>)
                ?.filterIsInstance<Double>()
                ?.joinToString(":", transform = HexByteFormatter.INSTANCE)
            val str = map["2"] as? String
            // Key "2" must be a String and key "3" a Boolean, or deviceInfo stays null; key "1"
            // may be missing, which passes a null address.
            if (str != null) {
                val bool = map["3"] as? Boolean
                if (bool != null) {
                    // For example, "3" = true gives CONNECTED.
                    val state = if (bool) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
                    deviceInfo = DeviceInfo(connectionId, joinToString, str, state)
                }
            }
        }
        if (deviceInfo == null) {
            connectionManagement.log.error("RpcConnectionManagement response invalid{id: $connectionId, info:${message.payload}}")
        } else {
            connectionManagement.connectionMap[deviceInfo.id] = deviceInfo
            connectionManagement.log.debug("RpcConnectionManagement found connection - $deviceInfo")
        }
        if (isLastConnection) {
            connectionManagement.raiseFeatureReady(connectionManagement.featureClass)
            val snapshotConnections = connectionManagement.getConnections()
            connectionManagement.changeSupport.firePropertyChange("connections", null, snapshotConnections)
        }
    }
}
