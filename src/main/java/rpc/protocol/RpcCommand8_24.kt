/*
 * Singleton command with namespace 0x08 and message id 0x18, decimal 24.
 */
package rpc.protocol

object RpcCommand8_24 : RpcCommand(0x08, 0x18)
