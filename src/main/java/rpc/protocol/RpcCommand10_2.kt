/*
 * Singleton command with namespace 0x0A and message id 0x02.
 */
package rpc.protocol

object RpcCommand10_2 : RpcCommand(0x0A, 0x02)
