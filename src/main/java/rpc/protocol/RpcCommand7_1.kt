/*
 * Singleton command with namespace 0x07 and message id 0x01.
 */
package rpc.protocol

object RpcCommand7_1 : RpcCommand(0x07, 0x01)
