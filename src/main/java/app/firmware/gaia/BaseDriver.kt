package app.firmware.gaia

import app.device.DeviceIdentifier
import app.gaia.handler.GaiaHandler
import bluetooth.implementation.BaseImplementation
import ble.transport.TransportState

abstract class BaseDriver(
    val gaiaHandler: GaiaHandler,
    private val deviceIdentifier: DeviceIdentifier
) : BaseImplementation() {

    init {
        gaiaHandler.transport.getState().g { state ->
            if ((state as TransportState) == TransportState.DID_CLOSE) {
                started = false
            }
        }
    }

    private var started = false

    override fun requestPrepare(feature: Class<*>) {
        if (started) return
        started = true
        gaiaHandler.connect(object : g.g.a.b.a<g.g.a.a.a>() {
            override fun a(value: g.g.a.a.a?) {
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
        started = false
        super.raiseFeatureReady(feature)
    }

    override fun isConnected(feature: Class<*>) = gaiaHandler.transport.isOpen

    override fun getDeviceIdentifier() = deviceIdentifier

}
