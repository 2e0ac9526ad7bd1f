/*
 * Singleton command with namespace 0x05 and message id 0x0A, decimal 10.
 */
package rpc.protocol

object RpcCommand5_10 : RpcCommand(0x05, 0x0A)
