/*
 * A battery feature that takes all three levels, left, right and case, from each battery
 * percentage payload.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.headset.device.status.BatteryType
import app.rpc.handler.RpcHandler

class TriPartPayloadFeature(rpcHandler: RpcHandler, deviceIdentifier: DeviceIdentifier): BatteryLevelsImplementation(rpcHandler, deviceIdentifier) {

    override fun onBatteryPercentagesReceived(payload: GetTWSBatteryPercentagePayload) {
        this.updateBatteryLevel(BatteryType.LEFT, payload.leftEarbudBatteryPercentage)
        this.updateBatteryLevel(BatteryType.RIGHT, payload.rightEarbudBatteryPercentage)
        // Here the case level is read from the same payload as the earbuds, not from a separate
        // notification.
        this.updateBatteryLevel(BatteryType.CASE, payload.caseBatteryPercentage)
    }

}
