/*
 * Runs queued RpcOperations one at a time over a transport. enqueue adds to pending and calls
 * processNext, which sends the head only when the transport is open and nothing is current, arming
 * a timeout first. onResponse cancels that timeout, passes a non-null message to the current
 * completion, clears current and sends the next operation. Every method locks the queue, which
 * TimeoutTask also locks before calling onResponse.
 */
package app.rpc.queue

import app.rpc.handler.RpcTransport
import common.logging.LoggerFactory
import java.util.ArrayDeque
import java.util.Date
import rpc.protocol.Message

class RpcQueue(rpcTransport: RpcTransport, timeout: TimeoutTimer = TimeoutTimer(), queue: ArrayDeque<RpcOperation> = ArrayDeque<RpcOperation>(), private val directSend: Boolean = false) {
    private val transport: RpcTransport = rpcTransport
    val log = LoggerFactory.getLogger(RpcQueue::class.java)

    private val timeout = timeout
    private val pending = queue
    /**
     * Holds the one operation awaiting its response; TimeoutTask compares it by identity to ignore
     * stale timeouts.
     */
    var current: RpcOperation? = null
    var lastActivity = Date().time

    @Synchronized
    fun onResponse(message: Message?) {
        timeout.cancel()
        // A null message skips the completion but still advances the queue.
        if (message != null) {
            current?.completion?.invoke(message)
        }
        current = null
        processNext()
    }

    @Synchronized
    fun processNext() {
        // While the transport is closed, operations stay pending until a later call finds it open.
        if (!transport.isOpen) {
            log.warn("${RpcQueue::class.java.simpleName} transport closed when attempting process size: ${pending.size}")
            return
        }

        if (current != null) {
            return
        }

        if (pending.size == 0) {
            log.debug("${RpcQueue::class.java.simpleName} Queue empty, process loop stopped")
            current = null
            return
        }

        val next = pending.poll()
        current = next
        if (next != null) {
            lastActivity = Date().time
            // current is set before TimeoutTask is built here, so the task captures next as its
            // operation.
            timeout.schedule(TimeoutTask(this), next.timeoutDuration)
            log.info("${RpcOperation::class.java.simpleName} executing next operation ${next.message}")
            if (directSend) {
                transport.onData(next.message.pack())
            } else {
                transport.write(next.message.pack(), null)
            }
        }
    }

    @Synchronized
    fun enqueue(operation: RpcOperation) {
        pending.add(operation)
        processNext()
    }

    @Synchronized
    fun reset() {
        if (current != null) {
            log.verbose("${RpcQueue::class.java.simpleName} clearing while item is running ($current)")
            timeout.cancel()
            current = null
        }
        // Dropped operations never have their completions invoked.
        pending.clear()
    }
}
