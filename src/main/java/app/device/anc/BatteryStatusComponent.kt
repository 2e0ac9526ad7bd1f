/*
 * Keeps the device's battery level and charging flag in memory. initialize asks the device for
 * both values once, and onMessage applies later updates from the device through setAndNotify.
 * Readiness is raised only from the charging reply's callback.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.BatteryStatus
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.RpcCommand8_11
import rpc.protocol.RpcCommand8_12

class BatteryStatusComponent(
    rpcHandler: RpcHandler,
    deviceIdentifier: DeviceIdentifier
) : AbstractFeature(BatteryStatus::class.java, rpcHandler, deviceIdentifier), BatteryStatus {

    internal var _batteryPercentage: Int = 0
    internal var _charging: Boolean = false

    override fun batteryLevel(): Int = _batteryPercentage

    override fun isCharging(): Boolean = _charging

    override fun initialize() {
        // The payload may arrive as an Int or a Double. A Double is truncated, so 87.9 becomes 87.
        // Any other type, or null, stores 0.
        rpcHandler.sendMessage(Message.create(RpcCommand8_12)) { msg ->
            val value = msg.payload as? Int ?: (msg.payload as? Double)?.toInt()
            _batteryPercentage = value ?: 0
        }
        rpcHandler.sendMessage(Message.create(RpcCommand8_11)) { msg ->
            val value = msg.payload as? Boolean
            _charging = value ?: false
            raiseFeatureReady(BatteryStatus::class.java)
        }
    }

    override fun onMessage(message: Message) {
        when {
            message.matches(RpcCommand8_12) -> {
                val value = message.payload as? Int ?: (message.payload as? Double)?.toInt()
                // The same rule applies here as in initialize. The new value goes through
                // setAndNotify with "batteryLevel", while initialize writes the field directly.
                setAndNotify(this::_batteryPercentage, value ?: 0, "batteryLevel")
            }
            message.matches(RpcCommand8_11) -> {
                val value = message.payload as? Boolean
                setAndNotify(this::_charging, value ?: false, "charging")
            }
        }
    }
}
