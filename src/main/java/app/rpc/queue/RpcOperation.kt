/*
 * A queued request, with its timeout in milliseconds and an optional response callback.
 */
package app.rpc.queue

import rpc.protocol.Message

data class RpcOperation(val message: Message, val timeoutDuration: Long, val completion: ((Message) -> Unit)?)
