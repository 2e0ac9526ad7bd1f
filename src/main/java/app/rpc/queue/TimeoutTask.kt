package app.rpc.queue

import java.util.TimerTask
import rpc.protocol.Message
import rpc.protocol.MessageType

class TimeoutTask(private val queue: RpcQueue): TimerTask() {
    // the operation running when the timeout was armed; a response that came first has completed it
    private val operation = queue.current

    override fun run() {
        synchronized(queue) {
            if (queue.current !== operation) return
            queue.log.warn("OperationTimeout reached for ${queue.current}")
            // Completes the running operation with a synthetic response
            queue.onResponse(Message(null, MessageType.RESPONSE, 0, 0, Int.MAX_VALUE))
        }
    }
}
