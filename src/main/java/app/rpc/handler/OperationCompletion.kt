/*
 * Response callback that logs error responses, then forwards every response to the optional next
 * callback.
 */
package app.rpc.handler

import rpc.protocol.Message

class OperationCompletion(private val handler: RpcHandler, private val next: ((Message) -> Unit)?) : (Message) -> Unit {
    override fun invoke(response: Message) {
        if (response.hasError()) {
            handler.log.info("RpcHandler operation failure {response: $response}")
        }
        next?.invoke(response)
    }
}
