/*
 * Singleton command with namespace 0x05 and message id 0x0C, decimal 12.
 */
package rpc.protocol

object RpcCommand5_12 : RpcCommand(0x05, 0x0C)
