/*
 * Singleton command with namespace 0x0A and message id 0x07.
 */
package rpc.protocol

object RpcCommand10_7 : RpcCommand(0x0A, 0x07)
