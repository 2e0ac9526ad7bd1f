/*
 * Singleton command with namespace 0x04 and message id 0x16, decimal 22.
 */
package rpc.protocol

object RpcCommand4_22 : RpcCommand(0x04, 0x16)
