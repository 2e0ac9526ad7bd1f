/*
 * Opens the GAIA connection when a feature is requested, then reports that feature ready. A single
 * started flag stops overlapping open attempts. The flag is cleared when the open fails, when a
 * feature is raised ready, or when the transport reports it closed.
 */
package app.firmware.gaia

import app.device.DeviceIdentifier
import app.gaia.handler.GaiaHandler
import bluetooth.implementation.BaseImplementation
import ble.transport.Transport.TransportState
import common.callback.ResultCallback
import common.error.BleError

abstract class BaseDriver(
    val gaiaHandler: GaiaHandler,
    override val deviceIdentifier: DeviceIdentifier
) : BaseImplementation() {

    /**
     * Clearing the flag on close means the next requestPrepare after a disconnect opens the
     * transport again.
     */
    init {
        gaiaHandler.transport.state.observeForever { state ->
            if (state == TransportState.DID_CLOSE) {
                started = false
            }
        }
    }

    private var started = false

    override fun requestPrepare(feature: Class<*>) {
        // Repeat requests made while an open is in flight are dropped, so only the first caller's
        // feature is raised.
        if (started) return
        started = true
        gaiaHandler.open(object : ResultCallback<BleError?>() {
            override fun onResult(value: BleError?) {
                // On failure the flag is cleared and the transport closed, so a later request can
                // retry from scratch.
                if (value != null) {
                    log.error("Implementation notified of connection failure { feature: $feature }")
                    started = false
                    gaiaHandler.transport.close()
                } else {
                    raiseFeatureReady(feature)
                }
            }
        })
    }

    override fun <T> raiseFeatureReady(feature: Class<T>) {
        // Any ready notification, including one that bypasses requestPrepare, re-arms the flag for
        // the next request.
        started = false
        super.raiseFeatureReady(feature)
    }

    /**
     * Readiness depends only on whether the transport is open, whichever feature is asked about.
     */
    override fun isFeatureReady(feature: Class<*>) = gaiaHandler.transport.isOpen

}
