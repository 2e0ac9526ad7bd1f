/*
 * Handles the wake-up version response: when the policy accepts it, the policy wakes the RPC
 * queue.
 */
package app.rpc.handler

import rpc.protocol.Message

class VersionCheck(private val handler: RpcHandler) : (Message) -> Unit {
    override fun invoke(versionResponse: Message) {
        handler.policy?.let {
            if (it.acceptsVersion(versionResponse)) {
                it.wakeQueue(handler.rpcQueue)
            }
        }
    }}
