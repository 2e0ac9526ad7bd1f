/*
 * Decides version acceptance, idle-sleep expiry and how a queue is woken.
 */
package app.rpc

import app.rpc.queue.RpcQueue
import rpc.protocol.Message

interface RpcPolicy {
    fun acceptsVersion(message: Message): Boolean
    fun isSleepElapsed(lastActivity: Long, now: Long): Boolean
    fun wakeQueue(queue: RpcQueue)
}
