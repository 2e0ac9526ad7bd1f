/*
 * Singleton command with namespace 0x03 and message id 0x02.
 */
package rpc.protocol

object RpcCommand3_2 : RpcCommand(0x03, 0x02)
