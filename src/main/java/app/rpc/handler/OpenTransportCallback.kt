/*
 * Wraps a completion callback so that a failed transport open is logged with the handler's
 * transport before the error is passed on unchanged.
 */
package app.rpc.handler

import common.callback.ResultCallback
import common.error.BleError

class OpenTransportCallback(private val handler: RpcHandler, private val completion: ResultCallback<BleError?>) : ResultCallback<BleError?>() {
    override fun onResult(error: BleError?) {
        if (error != null) {
            handler.log.error("RpcHandler unable to open transport {transport: ${handler.transport}}")
        }
        completion.onResult(error)
    }
}
