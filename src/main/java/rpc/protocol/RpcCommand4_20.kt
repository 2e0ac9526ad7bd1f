/*
 * Singleton command with namespace 0x04 and message id 0x14, decimal 20.
 */
package rpc.protocol

object RpcCommand4_20 : RpcCommand(0x04, 0x14)
