package app.device.anc

import rpc.protocol.Message

internal class AncResetCallback(val owner: AncController): (Message) -> Unit {
    override fun invoke(message: Message) {
        if(message.hasError()) {
            // 1 is OFF
            owner.profile = 1
            owner.publishEvent("activeANCProfile", owner._activeProfile, message.errorCode)
        }
    }
}
