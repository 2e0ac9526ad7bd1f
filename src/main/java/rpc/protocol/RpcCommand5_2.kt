/*
 * Singleton command with namespace 0x05 and message id 0x02.
 */
package rpc.protocol

object RpcCommand5_2 : RpcCommand(0x05, 0x02)
