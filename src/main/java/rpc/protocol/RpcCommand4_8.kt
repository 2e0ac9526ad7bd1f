/*
 * Singleton command with namespace 0x04 and message id 0x08.
 */
package rpc.protocol

object RpcCommand4_8 : RpcCommand(0x04, 0x08)
