/*
 * Singleton command with namespace 0x05 and message id 0x01.
 */
package rpc.protocol

object RpcCommand5_1 : RpcCommand(0x05, 0x01)
