/*
 * Singleton command with namespace 0x08 and message id 0x0E, decimal 14.
 */
package rpc.protocol

object RpcCommand8_14 : RpcCommand(0x08, 0x0E)
