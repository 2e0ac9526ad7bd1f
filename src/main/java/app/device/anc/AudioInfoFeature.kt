/*
 * Keeps the connected device's current audio codec and sampling rate in sync. initialize sends two
 * requests and fills each field from its reply, but only the sampling-rate callback raises feature
 * readiness. After that, onMessage updates both fields from incoming messages. Every update goes
 * through setAndNotify under the keys currentCodec and samplingRate.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.device.model.CodecType
import app.feature.AudioInfoApi
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.RpcCommand4_20
import rpc.protocol.RpcCommand4_22
import rpc.protocol.RpcCommand5_6

internal class AudioInfoFeature(
    rpcHandler: RpcHandler,
    deviceIdentifier: DeviceIdentifier
) : AbstractFeature(AudioInfoApi::class.java, rpcHandler, deviceIdentifier), AudioInfoApi {

    /*
     *  5_6 get codec type, 4_20 get sampling rate
     */
    private var samplingRate = 0.0
    private var codec = CodecType.NoAudio

    override fun getCodec() = codec

    override fun initialize() {
        val message1 = Message.create(RpcCommand5_6)
        rpcHandler.sendMessage(message1) {
            // The payload arrives as a Double and is truncated to an Int before mapping, and a
            // null payload becomes 0, which maps to NoAudio.
            setAndNotify(::codec, toCodec(it.getPayload<Double?>()?.toInt() ?: 0), "currentCodec")
        }
        val message2 = Message.create(RpcCommand4_20)
        rpcHandler.sendMessage(message2) {
            setAndNotify(::samplingRate, it.getPayload<Double>() ?: 0.0, "samplingRate")
            raiseFeatureReady(featureClass)
        }
    }

    override fun onMessage(message: Message) {
        when {
            message.matches(RpcCommand5_6) -> {
                setAndNotify(::codec, toCodec(message.getPayload<Double?>()?.toInt() ?: 0), "currentCodec")
            }
            message.matches(RpcCommand4_22) -> {
                // The list must hold at least three entries: index 1 carries the codec number and
                // index 2 the sampling rate, so 3.0 at index 1 yields AAC.
                val audioInfo = message.getPayload<ArrayList<Double>>()
                if (audioInfo == null) {
                    log.info("Error processing audio info notification")
                    return
                }
                setAndNotify(::codec, toCodec(audioInfo[1].toInt()), "currentCodec")
                setAndNotify(::samplingRate, audioInfo[2], "samplingRate")
            }
        }
    }


    private fun toCodec(value: Int) = when (value) {
        1 -> CodecType.SBC
        3 -> CodecType.AAC
        5 -> CodecType.APTX
        7 -> CodecType.APTX_HD
        8 -> CodecType.APTX_Low_Latency
        9 -> CodecType.APTX_Adaptive
        else -> CodecType.NoAudio
    }
}
