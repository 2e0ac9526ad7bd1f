/*
 * Keeps the target device id in step with the remote side over RPC, with every change reported
 * under "reconnectDevice". initialize reads the current id with RpcCommand5_20 and raises
 * readiness; reconnect sets the id at once, sends RpcCommand5_19 and undoes the change on an error
 * reply; onMessage applies ids pushed in RpcCommand5_21.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.DeviceConnectionApi
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.RpcCommand5_19
import rpc.protocol.RpcCommand5_20
import rpc.protocol.RpcCommand5_21

/**
 * A feature to manage connection of the device
 */
class DeviceConnection(rpcHandler: RpcHandler, identifier: DeviceIdentifier) : AbstractFeature(DeviceConnectionApi::class.java, rpcHandler, identifier), DeviceConnectionApi {

    override val defaultDeviceId: Int = 15

    override var deviceId: Int = defaultDeviceId

    override fun reconnect(id: Int) {
        // Captured before the optimistic update so an error reply can roll back to it, e.g. from
        // 15 a failed reconnect(3) returns to 15.
        val oldValue = deviceId
        setAndNotify(this::deviceId, id, "reconnectDevice")
        rpcHandler.sendMessage(Message.create(RpcCommand5_19, id)) { message ->
            if (message.hasError()) {
                setAndNotify(this::deviceId, oldValue, "reconnectDevice")
                notifyObservers("reconnectDevice", deviceId, message.errorCode)
            }
        }
    }

    override fun onMessage(message: Message) {
        if (message.matches(RpcCommand5_21)) {
            // numeric payloads may arrive as Double
            val payload = message.payload
            // A payload of 4.0 becomes 4; a payload that is neither Double nor Int falls back to
            // 15.
            setAndNotify(this::deviceId, ((payload as? Double)?.toInt() ?: payload) as? Int ?: 15, "reconnectDevice")
        }
    }

    override fun initialize() {
        rpcHandler.sendMessage(Message.create(RpcCommand5_20)) { response ->
            val payload = response.payload
            // Assigned directly rather than through setAndNotify, and readiness is raised even
            // when the response carries an error.
            deviceId = ((payload as? Double)?.toInt() ?: payload) as? Int ?: 15
            raiseFeatureReady(DeviceConnectionApi::class.java)
            if (response.hasError()) {
                notifyObservers("reconnectDevice", deviceId, response.errorCode)
            }
        }
    }
}
