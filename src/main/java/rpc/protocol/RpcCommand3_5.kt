/*
 * Singleton command with namespace 0x03 and message id 0x05.
 */
package rpc.protocol

object RpcCommand3_5 : RpcCommand(0x03, 0x05)
