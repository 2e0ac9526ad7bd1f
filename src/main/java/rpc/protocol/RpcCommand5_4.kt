/*
 * Singleton command with namespace 0x05 and message id 0x04.
 */
package rpc.protocol

object RpcCommand5_4 : RpcCommand(0x05, 0x04)
