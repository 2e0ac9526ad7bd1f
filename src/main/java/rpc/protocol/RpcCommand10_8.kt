/*
 * Singleton command with namespace 0x0A and message id 0x08.
 */
package rpc.protocol

object RpcCommand10_8 : RpcCommand(0x0A, 0x08)
