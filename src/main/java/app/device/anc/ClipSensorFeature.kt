/*
 * Mirrors the device's clip sensor on/off setting. initialize reads it once and raises readiness
 * from the reply, onMessage applies later reports, and setClipSensorEnabled changes the local
 * value before sending the request.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.ClipSensorApi
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.RpcCommand10_7
import rpc.protocol.RpcCommand10_8

internal class ClipSensorFeature(
    rpcHandler: RpcHandler,
    identifier: DeviceIdentifier
) : AbstractFeature(ClipSensorApi::class.java, rpcHandler, identifier), ClipSensorApi {

    internal var _clipSensorEnabled = false

    override fun isClipSensorEnabled() = _clipSensorEnabled

    override fun setClipSensorEnabled(isEnabled: Boolean) {
        // The local value changes before the device answers. On an error reply the value held at
        // that moment is inverted and reported again with the error code, so a failed attempt to
        // set true leaves false.
        setAndNotify(::_clipSensorEnabled, isEnabled, "clipSensorEnabled")

        val message = Message.create(RpcCommand10_8, isEnabled)
        rpcHandler.sendMessage(message) {
            if (it.hasError()) {
                setAndNotify(::_clipSensorEnabled, !_clipSensorEnabled, "clipSensorEnabled")
                notifyObservers("clipSensorEnabled", _clipSensorEnabled, it.errorCode)
            }
        }
    }

    override fun initialize() {
        val message = Message.create(RpcCommand10_7)
        rpcHandler.sendMessage(message) {
            _clipSensorEnabled = it.getPayload<Boolean>() ?: false
            raiseFeatureReady(ClipSensorApi::class.java)
        }
    }

    override fun onMessage(message: Message) {
        when {
            message.matches(RpcCommand10_7) -> setAndNotify(::_clipSensorEnabled, message.getPayload<Boolean>() ?: false, "clipSensorEnabled")
        }
    }
}
