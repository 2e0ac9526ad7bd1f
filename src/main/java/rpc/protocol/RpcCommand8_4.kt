/*
 * Singleton command with namespace 0x08 and message id 0x04.
 */
package rpc.protocol

object RpcCommand8_4 : RpcCommand(0x08, 0x04)
