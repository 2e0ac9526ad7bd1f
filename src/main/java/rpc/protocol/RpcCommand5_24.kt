/*
 * Singleton command with namespace 0x05 and message id 0x18, decimal 24.
 */
package rpc.protocol

object RpcCommand5_24 : RpcCommand(0x05, 0x18)
