/*
 * Singleton command with namespace 0x02 and id 0x01, returned by RpcCommand.VERSION.
 */
package rpc.protocol

object RpcCommand2_1 : RpcCommand(0x02, 0x01)
