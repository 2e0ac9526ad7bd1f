/*
 * Opens a handler's transport on demand. If the transport is already open, it completes at once
 * with null; otherwise it opens the transport, logs any failure and passes the transport's error
 * through unchanged.
 */
package ble.transport

import common.callback.ResultCallback
import common.error.BleError
import common.logging.LoggerFactory

abstract class BaseHandler<T>(val transport: Transport) {

    val logger = LoggerFactory.getLogger(this::class.java)

    fun open(completion: ResultCallback<BleError?>) {
        if (transport.isOpen) {
            completion.onResult(null as BleError?)
            return
        }
        transport.open(object : ResultCallback<BleError?>() {
            override fun onResult(error: BleError?) {
                if (error != null) {
                    logger.error("BaseHandler unable to open transport {transport: $transport}")
                }
                completion.onResult(error)
            }
        })
    }
}
