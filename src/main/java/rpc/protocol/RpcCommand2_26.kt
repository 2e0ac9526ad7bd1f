/*
 * Singleton command with namespace 0x02 and message id 0x1A, decimal 26.
 */
package rpc.protocol

object RpcCommand2_26 : RpcCommand(0x02, 0x1A)
