/*
 * Singleton command with namespace 0x05 and message id 0x10, decimal 16.
 */
package rpc.protocol

object RpcCommand5_16 : RpcCommand(0x05, 0x10)
