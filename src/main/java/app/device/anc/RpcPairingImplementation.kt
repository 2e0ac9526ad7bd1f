package app.device.anc

import common.callback.ResultCallback
import common.error.BleError
import app.device.DeviceIdentifier
import app.feature.PairingFeature
import app.rpc.handler.RpcHandler
import rpc.protocol.Message

/**
 * Pairing feature for [identifier]
 *
 * @param [confirmOnPairing] Whether this device should be considered paired immediately, instead
 * waiting for a [PairingFeature.onPairingConfirmed] call
 */
class RpcPairingImplementation(
    rpcHandler: RpcHandler,
    identifier: DeviceIdentifier,
    var confirmOnPairing: Boolean,
    /**
     * Notified with the device identifier once pairing is confirmed; without it confirmations are ignored.
     */
    private val listener: DeviceCallback?
) : AbstractFeature(PairingFeature::class.java, rpcHandler, identifier), PairingFeature {

    /**
     * Whether or not we are expecting a [onPairingConfirmed] call, i.e. if [onPairingStarted] has been called
     */
    private var waitingForPairing = false

    /**
     * Calls [confirmIfWaiting] if [confirmOnPairing] is set to `true`
     */
    override fun onPairingStarted(callback: ResultCallback<BleError?>) {
        // Set before the callback and auto-confirm so confirmIfWaiting already sees it true.
        waitingForPairing = true
        callback.onResult(null)
        // With confirmOnPairing the listener is notified right after the callback, without waiting
        // for onPairingConfirmed.
        if (confirmOnPairing) {
            confirmIfWaiting()
        }
    }

    override fun onPairingRejected(callback: ResultCallback<BleError?>) {
        // Clears the wait so a later onPairingConfirmed only logs a warning.
        waitingForPairing = false
        callback.onResult(null)
    }

    override fun onPairingConfirmed(callback: ResultCallback<BleError?>?) {
        callback?.onResult(null)
        // The callback is answered with success before checking whether a pairing was started.
        confirmIfWaiting()
    }

    /**
     * Fires an [DeviceCallback.onDevice] event if [waitingForPairing] is `true`
     */
    fun confirmIfWaiting() {
        // The flag stays set after confirming, so each further confirmation notifies again until
        // onPairingRejected.
        if (waitingForPairing) {
            notifyPairingConfirmed()
        } else {
            log.warn("RpcPairingImplementation onPairingConfirmed for $deviceIdentifier, but waitingForPairing = false")
        }
    }

    /**
     * Fires an [DeviceCallback.onDevice] event
     */
    private fun notifyPairingConfirmed() {
        if (listener != null) {
            log.debug("RpcPairingImplementation confirming pairing completed")
            listener.onDevice(deviceIdentifier)
        } else {
            log.warn("RpcPairingImplementation pairing request ignored, no listener attached")
        }
    }

    /**
     * Reports ready for any class, since initialize sends nothing and there is nothing to wait
     * for.
     */
    override fun isFeatureReady(feature: Class<*>): Boolean = true
    override fun onMessage(message: Message) { /* no-op */ }
    override fun initialize() { /* no-op */ }
}
