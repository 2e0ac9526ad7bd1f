/*
 * Singleton command with namespace 0x05 and message id 0x0D, decimal 13.
 */
package rpc.protocol

object RpcCommand5_13 : RpcCommand(0x05, 0x0D)
