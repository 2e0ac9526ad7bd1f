/*
 * Singleton command with namespace 0x0A and message id 0x03.
 */
package rpc.protocol

object RpcCommand10_3 : RpcCommand(0x0A, 0x03)
