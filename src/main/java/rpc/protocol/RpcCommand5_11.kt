/*
 * Singleton command with namespace 0x05 and message id 0x0B, decimal 11.
 */
package rpc.protocol

object RpcCommand5_11 : RpcCommand(0x05, 0x0B)
