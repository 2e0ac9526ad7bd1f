/*
 * Singleton command with namespace 0x05 and message id 0x05.
 */
package rpc.protocol

object RpcCommand5_5 : RpcCommand(0x05, 0x05)
