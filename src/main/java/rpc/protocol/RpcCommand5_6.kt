/*
 * Singleton command with namespace 0x05 and message id 0x06.
 */
package rpc.protocol

object RpcCommand5_6 : RpcCommand(0x05, 0x06)
