/*
 * Singleton command with namespace 0x02 and message id 0x06.
 */
package rpc.protocol

object RpcCommand2_6 : RpcCommand(0x02, 0x06)
