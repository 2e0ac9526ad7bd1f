/*
 * Singleton command with namespace 0x0A and message id 0x01.
 */
package rpc.protocol

object RpcCommand10_1 : RpcCommand(0x0A, 0x01)
