/*
 * Singleton command with namespace 0x05 and message id 0x1A, decimal 26.
 */
package rpc.protocol

object RpcCommand5_26 : RpcCommand(0x05, 0x1A)
