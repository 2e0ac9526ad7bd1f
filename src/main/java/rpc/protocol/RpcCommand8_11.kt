/*
 * Singleton command with namespace 0x08 and message id 0x0B, decimal 11.
 */
package rpc.protocol

object RpcCommand8_11 : RpcCommand(0x08, 0x0B)
