/*
 * Handles the reply to a profile change: success is ignored, while an error reapplies a profile as
 * below and reports it to observers with the reply's error code.
 */
package app.device.anc

import rpc.protocol.Message

internal class AncProfileCallback(val owner: AncController): (Message) -> Unit {
    override fun invoke(message: Message) {
        if(message.hasError()) {
            // OFF (1) becomes HIGH (3), any other profile is set again
            owner.setProfile(when(owner.getProfile()){
                1 -> 3
                else -> owner.getProfile()
            })

            owner.notifyObservers("activeANCProfile", owner.getProfile(), message.errorCode)
        }
    }
}
