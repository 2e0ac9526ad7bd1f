/*
 * Singleton command with namespace 0x07 and message id 0x04.
 */
package rpc.protocol

object RpcCommand7_4 : RpcCommand(0x07, 0x04)
