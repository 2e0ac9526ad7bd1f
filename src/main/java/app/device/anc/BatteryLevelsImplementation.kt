/*
 * Tracks battery readings for the left earbud, right earbud and case over RPC. initialize sends
 * one battery query, parses the reply into a three-value payload, passes it to the subclass hook
 * onBatteryPercentagesReceived and then raises feature readiness. onMessage sends later messages
 * of the same command through the same parse and hook. Subclasses turn the payload into
 * updateBatteryLevel calls, which replace one slot of the shared three-entry array and fire an
 * indexed property change.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.headset.device.status.BatteryType
import app.headset.device.status.ChargingState
import app.feature.BatteryLevelsFeature
import px.model.BatteryStatus
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.RpcCommand8_23

abstract class BatteryLevelsImplementation(
    rpcHandler: RpcHandler,
    deviceIdentifier: DeviceIdentifier
) : AbstractFeature(
    featureClass = BatteryLevelsFeature::class.java,
    rpcHandler = rpcHandler,
    deviceIdentifier = deviceIdentifier
), BatteryLevelsFeature {

    // 255 stands for "no reading" for a battery
    private val batteryLevels = arrayOf(
        BatteryStatus(BatteryType.LEFT, 255, ChargingState.NOT_CHARGING, false),
        BatteryStatus(BatteryType.RIGHT, 255, ChargingState.NOT_CHARGING, false),
        BatteryStatus(BatteryType.CASE, 255, ChargingState.NOT_CHARGING, false)
    )

    override fun onMessage(message: Message) {
        if (message.matches(RpcCommand8_23)) {
            // A payload that fails to parse is dropped without calling the hook.
            GetTWSBatteryPercentagePayload.parse(message)?.let { onBatteryPercentagesReceived(it) }
        }
    }

    override fun initialize() {
        rpcHandler.sendMessage(
            Message.create(RpcCommand8_23)
        ) { message ->
            GetTWSBatteryPercentagePayload.parse(message)?.let { onBatteryPercentagesReceived(it) }
            // Readiness is raised even when the reply does not parse, leaving the initial 255
            // entries in place.
            raiseFeatureReady(featureClass)
        }
    }

    abstract fun onBatteryPercentagesReceived(payload: GetTWSBatteryPercentagePayload)

    data class GetTWSBatteryPercentagePayload(
        val leftEarbudBatteryPercentage: Int,
        val rightEarbudBatteryPercentage: Int,
        val caseBatteryPercentage: Int
    ) {
        companion object {
            /**
             * Needs exactly three numbers in left, right, case order; a missing payload or any
             * other count gives null. Values are truncated by toInt, so 87.9 becomes 87.
             */
            @JvmStatic
            fun parse(
                message: Message
            ): GetTWSBatteryPercentagePayload? = message.getPayload<List<Double>>()
                ?.takeIf { list -> list.size == 3 }
                ?.map { it.toInt() }
                ?.let { list -> GetTWSBatteryPercentagePayload(list[0], list[1], list[2]) }
        }
    }

    /**
     * Sets the battery level of the specified [batteryType] to [value]
     */
    fun updateBatteryLevel(batteryType: BatteryType, value: Int) {
        // A battery type not in the array makes the call return early with no change event.
        val index = batteryLevels.indexOfFirst { it.profile == batteryType }.takeIf { it != -1 } ?: return
        val newBatteryStatus = if (value != 255) {
            BatteryStatus(batteryType, value, ChargingState.NOT_CHARGING, true)
        } else {
            // A 255 input is stored as Integer.MAX_VALUE with UNKNOWN charging and unavailable,
            // unlike the 255 placeholders the array starts with.
            BatteryStatus(batteryType, Integer.MAX_VALUE, ChargingState.UNKNOWN, false)
        }
        val old = batteryLevels[index]
        batteryLevels[index] = newBatteryStatus
        changeSupport.fireIndexedPropertyChange("batteryLevels", index, old, newBatteryStatus)
    }

    /**
     * Returns the same array that updateBatteryLevel writes into.
     */
    override fun getBatteryLevels(): Array<BatteryStatus> = batteryLevels
}
