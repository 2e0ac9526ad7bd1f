/*
 * Singleton command with namespace 0x0A and message id 0x04.
 */
package rpc.protocol

object RpcCommand10_4 : RpcCommand(0x0A, 0x04)
