/*
 * Singleton command with namespace 0x08 and message id 0x0C, decimal 12.
 */
package rpc.protocol

object RpcCommand8_12 : RpcCommand(0x08, 0x0C)
