/*
 * Sends a factory-reset command and reports only real failures to observers under "reset". It
 * handles no incoming notifications and becomes ready at once, without querying the device.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.FactoryResetApi
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.RpcCommand8_14

class FactoryResetRpc(
    rpcHandler: RpcHandler,
    deviceIdentifier: DeviceIdentifier
) : AbstractFeature(
    FactoryResetApi::class.java,
    rpcHandler,
    deviceIdentifier
), FactoryResetApi {

    override fun onMessage(message: Message) {
    }

    override fun initialize() {
        raiseFeatureReady(FactoryResetApi::class.java)
    }

    override fun factoryReset() {
        log.debug("RpcFactoryResetImplementation reset called")

        rpcHandler.sendMessage(Message.create(RpcCommand8_14),
            completion = { message ->
                when(message.hasError()){
                    // An error code of Int.MAX_VALUE is treated as a timeout and logged as a
                    // likely reboot, without notifying observers.
                    true -> if(message.errorCode == Int.MAX_VALUE){
                        log.warn("RpcFactoryResetImplementation reset reached timeout, device likely rebooted")
                    } else {
                        log.warn("RpcFactoryResetImplementation reset failed")
                        notifyObservers("reset", Unit, message.errorCode)
                    }
                    else -> log.info("RpcFactoryResetImplementation reset successful")
                }
            }
        )
    }
}
