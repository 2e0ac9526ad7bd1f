/*
 * Tracks the device's current audio source. initialize queries it with RpcCommand4_12 and then
 * raises readiness. Later RpcCommand4_22 notifications update it. Both paths map the numeric code
 * through toAudioSource and fire an "audioSource" change.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.AudioSourceApi
import app.device.model.AudioSource
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.RpcCommand4_12
import rpc.protocol.RpcCommand4_22
import java.util.ArrayList

class AudioSourceFeature(rpcHandler: RpcHandler, identifier: DeviceIdentifier): AbstractFeature(AudioSourceApi::class.java, rpcHandler, identifier), AudioSourceApi {
    private var _audioSource: AudioSource = AudioSource.NoAudio
    override fun onMessage(message: Message) {
        if (message.matches(RpcCommand4_22)) {
            // The notification payload is a list whose first element is the source code, so 6.0
            // becomes 6, which maps to A2DP.
            val payload = message.payload.let { if (it is ArrayList<*>) it else null }
            if (payload != null) {
                setAndNotify(this::_audioSource, toAudioSource((payload[0] as Number).toDouble().toInt()), "audioSource")
            } else {
                log.debug("Error processing audio info notification, payload: ${message.payload}")
            }

        }
    }

    // maps the source code reported by the device to an AudioSource
    fun toAudioSource(i: Int): AudioSource {
        // Codes 6 and 7 both mean A2DP, and any other unlisted code falls back to NoAudio.
        return when(i) {
            2 -> AudioSource.Aux
            6, 7 -> AudioSource.A2DP
            5 -> AudioSource.USB
            else -> AudioSource.NoAudio
        }
    }

    override fun initialize() {
        // A response payload that is not a Double is treated as 0, which maps to NoAudio, and
        // readiness is still raised.
        rpcHandler.sendMessage(Message.create(RpcCommand4_12)) { message ->
            setAndNotify(this::_audioSource, toAudioSource(message.payload.let { if (it is Double) it.toInt() else null } ?: 0), "audioSource")
            this.raiseFeatureReady(featureClass)
        }
    }
}
