package app.rpc.queue

import java.util.TimerTask
import rpc.protocol.Message
import rpc.protocol.MessageType

/**
 * Fires after timeoutDuration so an unanswered operation cannot stall the queue indefinitely.
 */
class TimeoutTask(private val queue: RpcQueue): TimerTask() {
    override fun run() {
        queue.log.warn("OperationTimeout reached for ${queue.current}")
        // Completes the running operation with a synthetic response
        queue.onResponse(Message(null, MessageType.RESPONSE, 0, 0, Int.MAX_VALUE))
    }
}
