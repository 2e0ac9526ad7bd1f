package app.device.anc

import common.error.BleError
import common.callback.ResultCallback
import app.device.DeviceIdentifier
import app.feature.ConnectionFeature
import app.rpc.handler.RpcHandler
import rpc.protocol.Message

/*
 * This is a very small feature. All it does is report the connection status of the RPC handler.
 */
class AncFeatureHandler(rpcHandler: RpcHandler, deviceIdentifier: DeviceIdentifier) :
    AbstractFeature(ConnectionFeature::class.java, rpcHandler, deviceIdentifier), ConnectionFeature {

    override fun isConnected(): Boolean {
        return rpcHandler.isOpen
    }

    override fun disconnect(completion: ResultCallback<BleError?>) {
        rpcHandler.disconnect(completion)
    }

    /**
     * Incoming messages are ignored.
     */
    override fun onMessage(message: Message) {
    }

    override fun initialize() {
    }

    /**
     * Reports ready for any feature class, since initialize does no work.
     */
    override fun isFeatureReady(feature: Class<*>): Boolean {
        return true
    }
}
