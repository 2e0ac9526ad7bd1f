/*
 * Tracks whether the device reports a connected peer. The value is queried once at startup and
 * then follows device messages. On both paths, a numeric payload of exactly 1.0 maps to true, and
 * any other value, or a missing payload, maps to false.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.PeerConnectionApi
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.PeerConnectedCommand

class PeerConnectionFeature(
    rpcHandler: RpcHandler,
    deviceIdentifier: DeviceIdentifier
) : AbstractFeature(PeerConnectionApi::class.java, rpcHandler, deviceIdentifier), PeerConnectionApi {

    internal var _isPeerConnected = false

    override fun isPeerConnected(): Boolean = _isPeerConnected

    override fun onMessage(message: Message) {
        if (message.matches(PeerConnectedCommand) && !message.hasError()) {
            setAndNotify(this::_isPeerConnected, message.getPayload<Double>() == 1.0, "peerConnected")
        }
    }

    override fun initialize() {
        val command = Message.create(PeerConnectedCommand)
        rpcHandler.sendMessage(command) { message ->
            if (!message.hasError()) {
                setAndNotify(this::_isPeerConnected, message.getPayload<Double>() == 1.0, "peerConnected")
            }

            // This runs even when the query fails, so an error reply still marks the feature ready
            // and leaves the flag at its previous value.
            raiseFeatureReady(featureClass)
        }
    }
}
