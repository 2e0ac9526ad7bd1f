/*
 * Singleton command with namespace 0x05 and message id 0x09.
 */
package rpc.protocol

object RpcCommand5_9 : RpcCommand(0x05, 0x09)
