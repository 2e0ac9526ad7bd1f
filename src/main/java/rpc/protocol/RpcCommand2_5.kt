/*
 * Singleton command with namespace 0x02 and message id 0x05.
 */
package rpc.protocol

object RpcCommand2_5 : RpcCommand(0x02, 0x05)
