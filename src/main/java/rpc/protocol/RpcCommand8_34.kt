/*
 * Singleton command with namespace 0x08 and message id 0x22, decimal 34.
 */
package rpc.protocol

object RpcCommand8_34 : RpcCommand(0x08, 0x22)
