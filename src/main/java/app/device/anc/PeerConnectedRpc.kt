/*
 * Tracks whether the case is connected. It reads the flag once at startup with RpcCommand5_24 and
 * updates it from later messages matching that command, while isPeerConnected returns the cached
 * value.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.PeerConnectionApi
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.RpcCommand5_24

class PeerConnectedRpc(rpcHandler: RpcHandler, deviceIdentifier: DeviceIdentifier
) : AbstractFeature(
    PeerConnectionApi::class.java,
    rpcHandler,
    deviceIdentifier
), PeerConnectionApi {
    internal var _isCaseConnected: Boolean = false

    override fun onMessage(message: Message) {
        if(message.matches(RpcCommand5_24)){
            // Only a payload of 0x01 counts as connected; any other value, or null, sets false.
            setAndNotify(this::_isCaseConnected, message.getPayload<Int?>() == 0x01, "caseConnected")
        }
    }

    override fun initialize() {
        rpcHandler.sendMessage(Message.create(RpcCommand5_24), completion = inner@ { message ->
            if(!message.hasError()) {
                setAndNotify(this::_isCaseConnected, message.getPayload<Int?>() == 0x01, "caseConnected")
            }

            // Readiness is raised even on an error reply, leaving the flag at false.
            raiseFeatureReady(featureClass)
        })
    }

    override fun isPeerConnected(): Boolean {
        return _isCaseConnected
    }
}
