/*
 * Holds the device's voice-prompt setting. It is read once at startup and updated from device
 * messages. When the caller changes it, the local value updates before the device replies and is
 * turned back if the device rejects the change.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.VoicePromptsApi
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.SetVoicePromptsCommand
import rpc.protocol.VoicePromptsCommand

class VoicePromptsFeature(
    rpcHandler: RpcHandler,
    deviceIdentifier: DeviceIdentifier
) : AbstractFeature(VoicePromptsApi::class.java, rpcHandler, deviceIdentifier), VoicePromptsApi {

    private var _enabled = false

    override fun isVoicePromptsEnabled(): Boolean {
        return _enabled
    }

    override fun onMessage(message: Message) {
        if (message.matches(VoicePromptsCommand)) {
            setAndNotify(this::_enabled, message.getPayload<Boolean>() ?: false, "voicePromptsEnabled")
        }
    }

    override fun initialize() {
        val command = Message.create(VoicePromptsCommand)
        rpcHandler.sendMessage(command) { message ->
            _enabled = message.getPayload<Boolean>() ?: false
            raiseFeatureReady(featureClass)
        }
    }

    override fun setVoicePromptsEnabled(enabled: Boolean) {
        // The local value changes before the command is sent, so the reply matters only when it
        // carries an error.
        setAndNotify(this::_enabled, enabled, "voicePromptsEnabled")
        val command = Message.create(SetVoicePromptsCommand, enabled)
        rpcHandler.sendMessage(command) { message ->
            if (message.hasError()) {
                // Flips the value back, then reports the restored value together with the device's
                // error code.
                setAndNotify(this::_enabled, !_enabled, "voicePromptsEnabled")
                notifyObservers("voicePromptsEnabled", _enabled, message.errorCode)
            }
        }
    }
}
