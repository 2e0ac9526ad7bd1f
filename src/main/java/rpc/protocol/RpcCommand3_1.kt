/*
 * Singleton command with namespace 0x03 and message id 0x01.
 */
package rpc.protocol

object RpcCommand3_1 : RpcCommand(0x03, 0x01)
