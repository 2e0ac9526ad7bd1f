package rpc.protocol

// Names that the features give to commands and notifications of the numbered protocol.

val HostVersionCommand: RpcCommand = RpcCommand2_2

/**
 * These are aliases, not copies: each name is the numbered constant itself, so identity checks
 * match either one.
 */
val EnterDfuModeCommand: RpcCommand = RpcCommand2_23
val DfuReadyNotification: RpcCommand = RpcCommand2_24
val DfuTimeoutNotification: RpcCommand = RpcCommand2_25

/** Asks for the version like [RpcCommand.VERSION]; a sleeping device answers "dsp-00.00.00". */
object SleepCheckCommand : RpcCommand(0x02, 0x1B)
object StartDfuCommand : RpcCommand(0x02, 0x1C)
object DfuBlockCommand : RpcCommand(0x02, 0x1D)

val PairingChangedNotification: RpcCommand = RpcCommand5_9
val ConnectionChangedNotification: RpcCommand = RpcCommand5_10
val ConnectFailedNotification: RpcCommand = RpcCommand5_18
val ConnectionStatusNotification: RpcCommand = RpcCommand5_26
/**
 * This is 5,27 (0x1B), one past ConnectionStatusNotification's 5,26.
 */
object PeerConnectedCommand : RpcCommand(0x05, 0x1B)

val VoicePromptsCommand: RpcCommand = RpcCommand7_1
val SetVoicePromptsCommand: RpcCommand = RpcCommand7_4
