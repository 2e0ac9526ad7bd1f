/*
 * Retry policy for an RPC queue. Once woken, it requests the device version after a delay and
 * publishes whether each reply is compatible. Polling goes on only while replies are accepted.
 */
package app.device.pairing

import android.os.Handler
import android.os.Looper
import app.rpc.RpcPolicy
import app.rpc.queue.RpcOperation
import app.rpc.queue.RpcQueue
import rpc.protocol.Message
import rpc.protocol.RpcCommand
import events.ObservableEvent

class RpcRetryPolicy(
    val delayMillis: Long = 1000,
    private val handler: Handler = Handler(Looper.getMainLooper())
) : RpcPolicy {

    val compatibilityResult: ObservableEvent<Boolean> = ObservableEvent()

    override fun isSleepElapsed(asleepMillis: Long, wakeMillis: Long): Boolean {
        // The comparison is strict: with the default 1000 ms delay, asleep at 0 and woken at 1000
        // gives false, while woken at 1001 gives true.
        return (wakeMillis - asleepMillis) > delayMillis
    }

    // After the delay, requests the version again and repeats for as long as the reply is accepted.
    override fun wakeQueue(rpcQueue: RpcQueue) {
        handler.postDelayed({
            rpcQueue.enqueue(
                RpcOperation(
                    Message.create(RpcCommand.VERSION),
                    10000,
                    { response ->
                        if (acceptsVersion(response)) wakeQueue(rpcQueue)
                    }
                )
            )
        }, delayMillis)
    }

    override fun acceptsVersion(response: Message): Boolean {
        // Replies to other commands are rejected without emitting a result.
        if (!response.matches(RpcCommand.VERSION)) {
            return false
        }

        // A missing or non-string payload counts as incompatible and is emitted as false.
        val version = response.payload as? String

        val compatible = version?.startsWith("dsp-00.00.00") ?: false

        compatibilityResult.emit(compatible)

        return compatible
    }

}
