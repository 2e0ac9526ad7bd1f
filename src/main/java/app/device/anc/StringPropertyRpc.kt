/*
 * Reads one string from the device with RpcCommand8_4 at startup and serves it, along with a
 * default supplied by the caller.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.StringPropertyApi
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.RpcCommand8_4

class StringPropertyRpc(
    rpcHandler: RpcHandler,
    deviceIdentifier: DeviceIdentifier,
    private val defaultValue: String?
) : AbstractFeature(
    StringPropertyApi::class.java,
    rpcHandler,
    deviceIdentifier
), StringPropertyApi {
    /**
     * Empty until the reply arrives.
     */
    private var value: String = ""

    override fun onMessage(message: Message){

    }

    override fun getValue(): String {
        return value
    }

    override fun getDefaultValue(): String {
        // A null default is returned as an empty string.
        return defaultValue ?: ""
    }

    override fun initialize() {
        // The payload is trimmed, and a missing payload gives an empty string; readiness is raised
        // whatever the reply.
        rpcHandler.sendMessage(Message.create(RpcCommand8_4),
            completion = { message ->
                value = message.getPayload<String?>()?.trim() ?: ""
                raiseFeatureReady(featureClass)
            })
    }
}
