/*
 * Singleton command with namespace 0x03 and message id 0x04.
 */
package rpc.protocol

object RpcCommand3_4 : RpcCommand(0x03, 0x04)
