/*
 * On an error reply, sets the profile to 1 and reports it to observers with the error code;
 * success is ignored.
 */
package app.device.anc

import rpc.protocol.Message

internal class AncResetCallback(val owner: AncController): (Message) -> Unit {
    override fun invoke(message: Message) {
        if(message.hasError()) {
            // 1 is OFF
            owner.setProfile(1)
            owner.notifyObservers("activeANCProfile", owner.getProfile(), message.errorCode)
        }
    }
}
