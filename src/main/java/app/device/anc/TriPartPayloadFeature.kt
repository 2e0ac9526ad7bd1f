package app.device.anc

import app.device.DeviceIdentifier
import app.device.model.BatteryType
import app.rpc.handler.RpcHandler

class TriPartPayloadFeature(rpcHandler: RpcHandler, deviceIdentifier: DeviceIdentifier): BatteryLevelsImplementation(rpcHandler, deviceIdentifier) {

    override fun onBatteryPercentagesReceived(payload: TwsBatteryPercentagePayload) {
        this.updateBatteryLevel(BatteryType.LEFT, payload.leftPercentage)
        this.updateBatteryLevel(BatteryType.RIGHT, payload.rightPercentage)
        this.updateBatteryLevel(BatteryType.CASE, payload.casePercentage)
    }

}
