/*
 * Singleton command with namespace 0x03 and message id 0x06.
 */
package rpc.protocol

object RpcCommand3_6 : RpcCommand(0x03, 0x06)
