package app.rpc.handler

import core.callback.ResultCallback
import core.error.BleError

class OpenTransportCallback(private val handler: RpcHandler, private val completion: ResultCallback<BleError?>) : ResultCallback<BleError?>() {
    override fun onResult(error: BleError?) {
        if (error != null) {
            handler.log.error("RpcHandler unable to open transport {transport: ${handler.transport}}")
        }
        completion.onResult(error)
    }
}
