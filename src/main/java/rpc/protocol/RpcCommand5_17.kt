/*
 * Singleton command with namespace 0x05 and message id 0x11, decimal 17.
 */
package rpc.protocol

object RpcCommand5_17 : RpcCommand(0x05, 0x11)
