/*
 * Tracks the device's passthrough level and whether passthrough is enabled. initialize requests
 * both values and assigns them straight to the fields without notifying, raising readiness only
 * when the enabled reply arrives. Both setters apply the new value locally first, send it, and
 * undo it if the reply carries an error. onMessage applies values the device reports.
 */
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

    internal var _passthroughLevel = 0
    internal var _passthroughEnabled = false

    // The constructor value is not used; the minimum level is always reported as 0.
    override fun getMinLevel() = 0

    override fun isPassthroughEnabled() = _passthroughEnabled

    override fun setPassthroughLevel(level: Int) {
        // Captured before the change so an error reply can restore the exact earlier level, for
        // example 2 again after a failed attempt to set 5.
        val previousLevel = _passthroughLevel
        setAndNotify(::_passthroughLevel, level, "passthroughLevel")

        val message = Message.create(RpcCommand3_4, level)
        rpcHandler.sendMessage(message) {
            if (it.hasError()) {
                setAndNotify(::_passthroughLevel, previousLevel, "passthroughLevel")
                notifyObservers("passthroughLevel", _passthroughLevel, it.errorCode)
            }
        }
    }

    override fun getPassthroughLevel() = _passthroughLevel

    override fun setPassthroughEnabled(enabled: Boolean) {
        setAndNotify(::_passthroughEnabled, enabled, "passthroughEnabled")

        val message = Message.create(RpcCommand3_6, enabled)
        rpcHandler.sendMessage(message) {
            if (it.hasError()) {
                // Unlike the level setter, rollback inverts the value held when the reply arrives
                // rather than restoring a saved copy.
                setAndNotify(::_passthroughEnabled, !_passthroughEnabled, "passthroughEnabled")
                notifyObservers("passthroughEnabled", _passthroughEnabled, it.errorCode)
            }
        }
    }

    /**
     * Returns the same field as isPassthroughEnabled.
     */
    override fun getPassthroughEnabled() = _passthroughEnabled

    override fun initialize() {
        val message = Message.create(RpcCommand3_3)
        // This reply does not raise readiness, and a null payload leaves the level at 0.
        rpcHandler.sendMessage(message) { _passthroughLevel = it.getPayload<Int>() ?: 0 }
        val message2 = Message.create(RpcCommand3_5)
        rpcHandler.sendMessage(message2) {
            _passthroughEnabled = it.getPayload<Boolean>() ?: false
            raiseFeatureReady(featureClass)
        }
    }

    override fun onMessage(message: Message) {
        when {
            message.matches(RpcCommand3_3) -> {
                setAndNotify(::_passthroughLevel, message.getPayload<Int>() ?: 0, "passthroughLevel")
            }
            message.matches(RpcCommand3_5) -> {
                setAndNotify(::_passthroughEnabled, message.getPayload<Boolean>() ?: false, "passthroughEnabled")
            }
        }
    }
}
