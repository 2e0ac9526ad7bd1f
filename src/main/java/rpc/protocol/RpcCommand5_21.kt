/*
 * Singleton command with namespace 0x05 and message id 0x15, decimal 21.
 */
package rpc.protocol

object RpcCommand5_21 : RpcCommand(0x05, 0x15)
