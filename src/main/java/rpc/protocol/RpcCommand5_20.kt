/*
 * Singleton command with namespace 0x05 and message id 0x14, decimal 20.
 */
package rpc.protocol

object RpcCommand5_20 : RpcCommand(0x05, 0x14)
