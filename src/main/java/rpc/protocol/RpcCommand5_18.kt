/*
 * Singleton command with namespace 0x05 and message id 0x12, decimal 18.
 */
package rpc.protocol

object RpcCommand5_18 : RpcCommand(0x05, 0x12)
