package app.device.anc

import app.device.DeviceIdentifier
import app.feature.PassthroughApi
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.RpcCommand3_3
import rpc.protocol.RpcCommand3_4
import rpc.protocol.RpcCommand3_5
import rpc.protocol.RpcCommand3_6

internal class PassthroughFeature(
    rpcHandler: RpcHandler,
    identifier: DeviceIdentifier,
    minLevel: Int
) : AbstractFeature(PassthroughApi::class.java, rpcHandler, identifier), PassthroughApi {

    private var passthroughLevel = 0
    private var passthroughEnabled = false

    // The constructor value is not used; the minimum level is always reported as 0.
    override fun getMinLevel() = 0

    override fun isPassthroughEnabled() = passthroughEnabled

    override fun setPassthroughLevel(level: Int) {
        val previousLevel = passthroughLevel
        setAndNotify(::passthroughLevel, level, "passthroughLevel")

        val message = Message.create(RpcCommand3_4, level)
        rpcHandler.sendMessage(message) {
            if (it.hasError()) {
                setAndNotify(::passthroughLevel, previousLevel, "passthroughLevel")
                notifyObservers("passthroughLevel", passthroughLevel, it.errorCode)
            }
        }
    }

    override fun getPassthroughLevel() = passthroughLevel

    override fun setPassthroughEnabled(enabled: Boolean) {
        setAndNotify(::passthroughEnabled, enabled, "passthroughEnabled")

        val message = Message.create(RpcCommand3_6, enabled)
        rpcHandler.sendMessage(message) {
            if (it.hasError()) {
                setAndNotify(::passthroughEnabled, !passthroughEnabled, "passthroughEnabled")
                notifyObservers("passthroughEnabled", passthroughEnabled, it.errorCode)
            }
        }
    }

    override fun getPassthroughEnabled() = passthroughEnabled

    override fun initialize() {
        val message = Message.create(RpcCommand3_3)
        rpcHandler.sendMessage(message) { passthroughLevel = it.getPayload<Int>() ?: 0 }
        val message2 = Message.create(RpcCommand3_5)
        rpcHandler.sendMessage(message2) {
            passthroughEnabled = it.getPayload<Boolean>() ?: false
            raiseFeatureReady(featureClass)
        }
    }

    override fun onMessage(message: Message) {
        when {
            message.matches(RpcCommand3_3) -> {
                setAndNotify(::passthroughLevel, message.getPayload<Int>() ?: 0, "passthroughLevel")
            }
            message.matches(RpcCommand3_5) -> {
                setAndNotify(::passthroughEnabled, message.getPayload<Boolean>() ?: false, "passthroughEnabled")
            }
        }
    }
}
