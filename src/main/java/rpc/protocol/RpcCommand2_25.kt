/*
 * Singleton command with namespace 0x02 and message id 0x19, decimal 25.
 */
package rpc.protocol

object RpcCommand2_25 : RpcCommand(0x02, 0x19)
