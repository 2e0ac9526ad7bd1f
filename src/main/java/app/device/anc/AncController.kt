package app.device.anc

import app.device.DeviceIdentifier
import app.feature.AncFeature
import app.rpc.handler.RpcHandler
import kotlin.properties.Delegates
import rpc.protocol.Message
import rpc.protocol.RpcCommand3_1
import rpc.protocol.RpcCommand3_2

/*
* The ANC controller manages the ANC api and keeps track of the current state. The ANC controller implementation
* tracks the last stored ANC profile and sets that when ANC is turned back on. In case the stored ANC profile is OFF,
* it defaults the profile to HIGH.
*/
class AncController(rpcHandler: RpcHandler, identifier: DeviceIdentifier) :
    AbstractFeature(AncFeature::class.java, rpcHandler, identifier), AncFeature {

    /**
     * Starts at 0, which is no AncLevel identifier, until initialize stores the device's reply.
     */
    internal var _activeProfile: Int = 0

    // OFF is never stored, so turning ANC back on restores the last real profile.
    var lastStoredProfile: Int by Delegates.vetoable(AncLevel.OFF.identifier) { _, _, newValue ->
        newValue != AncLevel.OFF.identifier
    }
        private set

    override fun onMessage(message: Message) {
        if (message.matches(RpcCommand3_1)) {
            // Numeric payloads may arrive as Double, so they are truncated to Int. Any other
            // payload falls back to OFF.
            var payload = message.payload
            if (payload is Double) {
                payload = payload.toInt()
            }
            val identifier = payload as? Int ?: AncLevel.OFF.identifier
            setProfile(identifier)
        }
    }

    /**
     * The feature is reported ready only once the device has answered the profile query.
     */
    override fun initialize() {
        rpcHandler.sendMessage(Message.create(RpcCommand3_1)) { message ->
            var payload = message.payload
            if (payload is Double) {
                payload = payload.toInt()
            }
            _activeProfile = payload as? Int ?: AncLevel.OFF.identifier
            // If the device reports OFF, the veto keeps the earlier stored profile (initially
            // OFF).
            lastStoredProfile = _activeProfile
            raiseFeatureReady(featureClass)
        }
    }

    /**
     * OFF is not offered as a level. It is reached through setAncEnabled(false).
     */
    override fun getSupportedLevels(): IntArray {
        return intArrayOf(AncLevel.LOW.identifier, AncLevel.AUTO.identifier, AncLevel.HIGH.identifier)
    }

    override fun isAncEnabled(): Boolean {
        return _activeProfile != AncLevel.OFF.identifier
    }

    override fun setAncEnabled(z: Boolean) {
        if (z) {
            // If no real profile has been stored yet, HIGH is used.
            val identifier = if (lastStoredProfile == AncLevel.OFF.identifier) {
                AncLevel.HIGH.identifier
            } else {
                lastStoredProfile
            }
            // Local state changes before the device confirms.
            setProfile(identifier)
            rpcHandler.sendMessage(Message.create(RpcCommand3_2, identifier), completion = AncResetCallback(this))
        } else {
            // The veto keeps lastStoredProfile, so re-enabling restores the previous level.
            setProfile(AncLevel.OFF.identifier)
            rpcHandler.sendMessage(Message.create(RpcCommand3_2, AncLevel.OFF.identifier), completion = AncProfileCallback(this))
        }
    }

    override fun getProfile(): Int {
        return _activeProfile
    }

    override fun setAncLevel(n: Int) {
        // Range is AncLevel.min..max, currently 1..4, so OFF also passes here.
        if (n >= AncLevel.min && n <= AncLevel.max) {
            // Profile to fall back to if the device rejects the new level.
            val identifier = if (_activeProfile == 0) {
                AncLevel.HIGH.identifier
            } else {
                _activeProfile
            }
            // Applied optimistically, then rolled back to the fallback if the device replies with
            // an error.
            setProfile(n)
            rpcHandler.sendMessage(Message.create(RpcCommand3_2, n)) { message ->
                if (message.hasError()) {
                    setProfile(identifier)
                    notifyObservers("activeANCProfile", _activeProfile, message.errorCode)
                }
            }
            return
        }
        log.warn("ANC profile identifier $n is out of range of known anc profiles")
        // Fires a change from the rejected value back to the current profile.
        changeSupport.firePropertyChange("activeANCProfile", n, _activeProfile)
    }

    /**
     * Stores before notifying. An OFF value is vetoed and leaves lastStoredProfile unchanged.
     */
    fun setProfile(n: Int) {
        lastStoredProfile = n
        setAndNotify(this::_activeProfile, n, "activeANCProfile")
    }
}
