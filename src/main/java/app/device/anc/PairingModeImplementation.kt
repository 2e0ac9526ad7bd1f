/*
 * Tracks whether the device is in pairing mode and lets callers start pairing over RPC. initialize
 * reads the current state once, then raises readiness. onMessage updates the flag from later state
 * messages. startPairing sends the request and reports null on success or a BleError on failure to
 * the optional callback.
 */
package app.device.anc

import common.callback.ResultCallback
import common.error.BleError
import app.device.DeviceIdentifier
import app.feature.PairingModeFeature
import app.rpc.handler.RpcHandler
import rpc.protocol.Message
import rpc.protocol.RpcCommand5_12
import rpc.protocol.RpcCommand5_17

class PairingModeImplementation(rpcHandler: RpcHandler, identifier: DeviceIdentifier) :
    AbstractFeature(PairingModeFeature::class.java, rpcHandler, identifier), PairingModeFeature {

    var inPairingMode = false

    override fun isInPairingMode(): Boolean = inPairingMode

    override fun onMessage(message: Message) {
        if (message.matches(RpcCommand5_12)) {
            // Any payload other than true, including a missing one, sets the flag to false.
            setAndNotify(InPairingModeProperty(this), message.getPayload<Boolean>() == true, "inPairingMode")
        }
    }

    override fun startPairing(callback: ResultCallback<BleError?>?) {
        rpcHandler.sendMessage(
            Message.create(RpcCommand5_12, true)
        ) { message ->
            if (message.hasError()) {
                // Every failed reply is reported with this same fixed error, so the callback
                // cannot tell failure kinds apart.
                val error = BleError("RpcBluetoothConnectionImplementation", 0, null)
                callback?.onResult(error)
            } else {
                callback?.onResult(null)
            }
        }
    }

    override fun initialize() {
        rpcHandler.sendMessage(Message.create(RpcCommand5_17)) { message ->
            inPairingMode = message.getPayload<Boolean>() == true
            raiseFeatureReady(PairingModeFeature::class.java)
        }
    }

}
