/*
 * Singleton command with namespace 0x02 and message id 0x02.
 */
package rpc.protocol

object RpcCommand2_2 : RpcCommand(0x02, 0x02)
