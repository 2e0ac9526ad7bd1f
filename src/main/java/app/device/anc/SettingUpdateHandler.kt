package app.device.anc

import rpc.protocol.Message

/** Logs a failure to store the default sensitivity that [RenriNexDevice] sends when the stored one does not match. */
internal class SettingUpdateHandler(private val owner: RenriNexDevice) : (Message) -> Unit {
    override fun invoke(response: Message) {
        // Only failures are logged. Success needs nothing.
        if (response.hasError()) {
            owner.log.error("RenriNex unable to set the default sensitivity {response: $response}")
        }
    }
}
