/*
 * Singleton command with namespace 0x08 and message id 0x1C, decimal 28.
 */
package rpc.protocol

object RpcCommand8_28 : RpcCommand(0x08, 0x1C)
