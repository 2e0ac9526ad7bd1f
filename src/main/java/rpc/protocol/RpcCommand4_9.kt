/*
 * Singleton command with namespace 0x04 and message id 0x09.
 */
package rpc.protocol

object RpcCommand4_9 : RpcCommand(0x04, 0x09)
