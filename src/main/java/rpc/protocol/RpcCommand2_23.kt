/*
 * Singleton command with namespace 0x02 and message id 0x17, decimal 23.
 */
package rpc.protocol

object RpcCommand2_23 : RpcCommand(0x02, 0x17)
