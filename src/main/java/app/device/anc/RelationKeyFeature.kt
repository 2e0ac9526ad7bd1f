/*
 * A battery feature that also reads the device's relation key. initialize sends RpcCommand8_34 and
 * turns the list reply into bytes. It stores them as hex under COMPONENT_RELATION_KEY, asks the
 * owner to reset the identifier and notifies internalReadyListener. Left and right levels come
 * from battery percentage payloads, while the case level comes only from onNotify.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.headset.device.status.BatteryType
import px.model.BatteryStatus
import app.rpc.callback.CommandChannel
import app.rpc.callback.ResponseHandler
import app.rpc.handler.RpcHandler
import app.util.matchesIdentifier
import app.util.toHexString
import rpc.protocol.Message
import rpc.protocol.RpcCommand8_34

class RelationKeyFeature(rpcHandler: RpcHandler, deviceIdentifier: DeviceIdentifier, private val internalReadyListener: ResponseHandler): BatteryLevelsImplementation(rpcHandler, deviceIdentifier), CommandChannel {

    override fun initialize() {
        // Each element is narrowed from Number to Double to Int to Byte, so 255 becomes the byte
        // -1, and a payload that is not a list yields an empty byte array.
        rpcHandler.sendMessage(Message.create(RpcCommand8_34)) { message ->
            val bytes = message.payload.let { if (it is List<*>) it else null }?.map { (it as Number).toDouble().toInt().toByte() }?.toByteArray() ?: ByteArray(0)
            // store the relation key as hex in the device identifier
            deviceIdentifier.properties["COMPONENT_RELATION_KEY"] = bytes.toHexString()
            owner?.resetIdentifier()
            internalReadyListener.handle(deviceIdentifier, null, this, null)
        }

        // Runs as soon as the request is sent, without waiting for its reply.
        super.initialize()
    }

    override fun onBatteryPercentagesReceived(payload: GetTWSBatteryPercentagePayload) {
        updateBatteryLevel(BatteryType.LEFT, payload.leftEarbudBatteryPercentage)
        updateBatteryLevel(BatteryType.RIGHT, payload.rightEarbudBatteryPercentage)
    }

    fun toRelationKey(identifier: ByteArray): String {
        return identifier.toHexString()
    }

    fun matchesRelationKey(other: String): Boolean {
        return this.matchesIdentifier(other)
    }

    override fun describe(): String {
        return deviceIdentifier.properties["COMPONENT_RELATION_KEY"] ?: ""
    }

    override fun accepts(other: ByteArray): Boolean {
        // The raw bytes are hex-encoded first, so they are compared in the same form as the stored
        // key.
        return this.matchesRelationKey(toRelationKey(other))
    }

    override fun onNotify(battery: BatteryStatus) {
        // Only CASE updates are taken here, and all other profiles are ignored.
        when(battery.profile) {
            BatteryType.CASE -> updateBatteryLevel(BatteryType.CASE, battery.level)
            else -> {}
        }
    }
}
