/*
 * Keeps the list of paired devices, keyed by slot index, in step with the device over RPC.
 * fetchConnections asks for the paired count, drops entries at or above it and requests each slot;
 * it runs at startup and again on pairing, connection or matching status notifications.
 * setConnected changes a device's state only when the reply arrives, while removeConnection
 * changes the list first and refetches if the device rejects it. Each local change fires a
 * "connections" event with an old and a new array.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.ConnectionManagementApi
import px.model.DeviceInfo
import app.rpc.handler.RpcHandler
import rpc.protocol.ConnectFailedNotification
import rpc.protocol.ConnectionChangedNotification
import rpc.protocol.ConnectionStatusNotification
import rpc.protocol.Message
import rpc.protocol.PairingChangedNotification
import rpc.protocol.RpcCommand5_11
import rpc.protocol.RpcCommand5_13
import rpc.protocol.RpcCommand5_16
import rpc.protocol.RpcCommand5_4
import rpc.protocol.RpcCommand5_5
import app.device.state.ConnectionState
import java.util.TreeMap

class ConnectionManagement(
    rpcHandler: RpcHandler,
    deviceIdentifier: DeviceIdentifier,
    override val connectionCount: Int
) : AbstractFeature(
    ConnectionManagementApi::class.java,
    rpcHandler,
    deviceIdentifier
), ConnectionManagementApi {

    /**
     * Sorted by id, so the array below lists devices in id order and tailMap can drop the highest
     * ids when the paired count shrinks.
     */
    internal var connectionMap = TreeMap<Int, DeviceInfo>()

    /**
     * Builds a new array from the map on every access, in ascending id order.
     */
    private val _connections: Array<DeviceInfo>
        get() = connectionMap.values.toTypedArray()

    override fun onMessage(message: Message) {
        when {
            message.matches(PairingChangedNotification) || message.matches(ConnectionChangedNotification) -> {
                log.debug("RpcConnectionManagement rebuilding connection list {notificationsId: ${message.messageId}}")
                fetchConnections()
            }
            // A failed connect is pinned on the first device still CONNECTING; with none, the
            // notification is dropped. That entry is replaced by a DISCONNECTED copy under the
            // same id.
            message.matches(ConnectFailedNotification) -> {
                val connectingDevice = _connections.firstOrNull { it.state == ConnectionState.CONNECTING }
                    ?: return
                val oldConnectionValue = _connections.clone()
                connectionMap.remove(connectingDevice.id)
                connectionMap[connectingDevice.id] = DeviceInfo(
                    connectingDevice.id,
                    connectingDevice.address,
                    connectingDevice.name,
                    ConnectionState.DISCONNECTED
                )
                changeSupport.firePropertyChange("connections", oldConnectionValue, _connections)
            }
            // Refetch only when the payload is true and the number of CONNECTED devices equals
            // connectionCount, e.g. 2 of 2; any other status notification is ignored.
            message.matches(ConnectionStatusNotification) && message.getPayload<Boolean>() == true && _connections.filter {
                        it.state == ConnectionState.CONNECTED
                    }.size == connectionCount -> {
                log.debug("RpcConnectionManagement rebuilding connection list {notificationsId: ${message.messageId}}")
                fetchConnections()
            }
        }
    }

    override fun initialize() {
        fetchConnections()
    }

    /**
     * Requests the paired count, then sends one slot request per index without waiting between
     * them. A reply without an Int count is only logged, leaving the map untouched and readiness
     * unraised.
     */
    private fun fetchConnections() {
        rpcHandler.sendMessage(Message.create(RpcCommand5_11),
            completion = { response ->
                response.getPayload<Int>()?.let { numPairedItems ->
                    log.debug("RpcConnectionManagement retrieving info for $numPairedItems paired items")
                    // Removes ids at or above the new count: with ids 0 to 4 and a count of 3, ids
                    // 3 and 4 go.
                    connectionMap.tailMap(numPairedItems).clear()

                    // With nothing paired no slot requests are sent, so readiness and the change
                    // event are raised here, with null as the old value.
                    if (numPairedItems == 0) {
                        raiseFeatureReady(featureClass)
                        changeSupport.firePropertyChange("connections", null, _connections)
                    } else {
                        // Index of the final slot, e.g. 2 for three paired items; each handler
                        // gets it along with its own index.
                        val lastPairedItem = numPairedItems-1

                        for (index in 0..<numPairedItems) {
                            log.debug("RpcConnectionManagement sending request to get paired item $index")

                            rpcHandler.sendMessage(Message.create(RpcCommand5_4, index),
                                completion = ConnectionResponseHandler(index, lastPairedItem, this))
                        }
                    }
                } ?: log.debug("RpcConnectionManagement unable to determine number of paired devices")
            })
    }

    /**
     * Mutates the matching DeviceInfo in place; for an unknown id nothing changes, but
     * firePropertyChange is still called.
     */
    private fun setConnectionState(connectionId: Int, state: ConnectionState) {
        val oldConnectionValue = _connections.clone()

        _connections.find { connectionId == it.id }?.let {
            it.state = state
        }

        changeSupport.firePropertyChange("connections", oldConnectionValue, _connections)
    }

    override fun getConnections(): Array<DeviceInfo> {
        return _connections
    }

    /**
     * Connect uses RpcCommand5_5 and disconnect RpcCommand5_16.
     */
    override fun setConnected(id: Int, connected: Boolean) {
        val command = when(connected){
            true -> RpcCommand5_5
            else -> RpcCommand5_16
        }

        rpcHandler.sendMessage(Message.create(command, id),
            completion = { response ->
                when {
                    // On failure the device is set to the opposite of the requested state, and
                    // observers get the current list with the error code.
                    response.hasError() -> {
                        // Revert to the state before the request
                        setConnectionState(id, when(connected) {
                            true -> ConnectionState.DISCONNECTED
                            else -> ConnectionState.CONNECTED
                        })
                        notifyObservers("connections", _connections, response.errorCode)
                    }
                    else -> setConnectionState(id, when(connected){
                        true -> ConnectionState.CONNECTING
                        else -> ConnectionState.DISCONNECTED
                    })
                }
            })
    }

    /**
     * An id not in the list is ignored entirely, and nothing is sent to the device.
     */
    override fun removeConnection(id: Int) {
        _connections.find { deviceInfo -> id == deviceInfo.id }?.let {deviceInfo ->
            val oldConnectionValue = _connections.clone()

            connectionMap.remove(deviceInfo.id)

            // Renumber the remaining connections from 0
            TreeMap<Int, DeviceInfo>().also {
                var i = 0
                // Walks the map in id order, so removing 1 from 0, 1, 2 leaves 0 and turns 2 into
                // 1, rewriting the DeviceInfo id too.
                connectionMap.values.forEach {deviceItem ->
                    deviceItem!!.id = i
                    it.put(i++, deviceItem)
                }

                connectionMap = it
            }

            // Observers see the removal before the device confirms it.
            changeSupport.firePropertyChange("connections", oldConnectionValue, _connections)

            // Sends the id from before renumbering; on error the whole list is refetched to undo
            // the local change.
            rpcHandler.sendMessage(Message.create(RpcCommand5_13, id),
                completion = { response ->
                    if(response.hasError()){
                        fetchConnections()
                    }
                })
        }
    }
}
