/*
 * Singleton command with namespace 0x08 and message id 0x17, decimal 23.
 */
package rpc.protocol

object RpcCommand8_23 : RpcCommand(0x08, 0x17)
