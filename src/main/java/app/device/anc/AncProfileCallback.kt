package app.device.anc

import rpc.protocol.Message

internal class AncProfileCallback(val owner: AncController): (Message) -> Unit {
    override fun invoke(message: Message) {
        if(message.hasError()) {
            // OFF (1) becomes HIGH (3), any other profile is set again
            owner.profile = when(owner.profile){
                1 -> 3
                else -> owner.profile
            }

            owner.publishEvent("activeANCProfile", owner._activeProfile, message.errorCode)
        }
    }
}
