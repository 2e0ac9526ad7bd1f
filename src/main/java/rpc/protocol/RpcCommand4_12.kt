/*
 * Singleton command with namespace 0x04 and message id 0x0C, decimal 12.
 */
package rpc.protocol

object RpcCommand4_12 : RpcCommand(0x04, 0x0C)
