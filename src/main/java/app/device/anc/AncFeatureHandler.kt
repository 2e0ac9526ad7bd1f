package app.device.anc

import common.error.BleError
import common.callback.ResultCallback
import app.device.DeviceIdentifier
import app.device.feature.ConnectionFeature
import app.rpc.handler.RpcHandler
import rpc.protocol.Message

/*
 * This is a very small feature. All it does is report the connection status of the RPC handler.
 */
class AncFeatureHandler(rpcHandler: RpcHandler, deviceIdentifier: DeviceIdentifier) :
    AbstractFeature(ConnectionFeature::class.java, rpcHandler, deviceIdentifier), ConnectionFeature {

    override fun isConnected(): Boolean {
        return rpcHandler.isOpen()
    }

    override fun whenConnected(completion: ResultCallback<BleError>) {
        rpcHandler.whenOpen(completion)
    }

    override fun onMessage(message: Message) {
    }

    override fun initialize() {
    }

    override fun supportsFeature(feature: Class<*>): Boolean {
        return true
    }
}
