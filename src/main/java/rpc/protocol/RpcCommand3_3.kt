/*
 * Singleton command with namespace 0x03 and message id 0x03.
 */
package rpc.protocol

object RpcCommand3_3 : RpcCommand(0x03, 0x03)
