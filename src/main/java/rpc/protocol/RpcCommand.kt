package rpc.protocol

/**
 * Defines a command that can be sent using an RPC message.
 *
 * @property namespace namespace of the command
 * @property messageId id of the message within the namespace
 */
sealed class RpcCommand(val namespace: Byte, val messageId: Byte) {
    /**
     * VERSION is always the RpcCommand2_1 object: namespace 0x02, message id 0x01.
     */
    companion object {
        val VERSION: RpcCommand
            get() = RpcCommand2_1
    }
}
