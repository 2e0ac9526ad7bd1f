/*
 * Singleton command with namespace 0x02 and message id 0x18, decimal 24.
 */
package rpc.protocol

object RpcCommand2_24 : RpcCommand(0x02, 0x18)
