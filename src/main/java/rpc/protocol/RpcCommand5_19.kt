/*
 * Singleton command with namespace 0x05 and message id 0x13, decimal 19.
 */
package rpc.protocol

object RpcCommand5_19 : RpcCommand(0x05, 0x13)
