/*
 * Base class for device features that share one RpcHandler. Every handler notification is
 * forwarded to onMessage. requestPrepare opens the transport if needed and then runs the
 * subclass's initialize. A subclass signals that it is done through raiseFeatureReady, which sets
 * dataReady. When the transport closes, both flags are cleared, so the next requestPrepare starts
 * over.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.rpc.handler.OpenTransportCallback
import app.rpc.handler.RpcHandler
import common.callback.ResultCallback
import common.error.BleError
import ble.transport.Transport
import bluetooth.implementation.BaseImplementation
import rpc.protocol.Message
import kotlin.reflect.KMutableProperty0

abstract class AbstractFeature(val featureClass: Class<*>, val rpcHandler: RpcHandler, override val deviceIdentifier: DeviceIdentifier): BaseImplementation() {

    /**
     * Set only by raiseFeatureReady, and cleared when the transport reaches DID_CLOSE.
     */
    var dataReady = false
    var connecting = false

    init {
        rpcHandler.notifications.observeForever { message ->
            onMessage(message)
        }

        rpcHandler.transport.state.observeForever { state ->
            if (state == Transport.TransportState.DID_CLOSE) {
                connecting = false
                log.debug(featureClass.simpleName + " resetting data ready state")
                dataReady = false
            }

        }
    }

    override fun requestPrepare(feature: Class<*>) {
        // A second request while one is in flight is dropped, and the first request's completion
        // drives initialize.
        if (connecting) return

        connecting = true
        val completion = object: ResultCallback<BleError?>() {
            override fun onResult(error: BleError?) {
                if (error != null) {
                    log.error("Implementation notified of connection failure { feature: $feature }")
                    connecting = false
                    // On failure the transport is closed and initialize is skipped.
                    rpcHandler.transport.close()
                } else {
                    initialize()
                }

            }
        }

        if (rpcHandler.isOpen) {
            // If the handler is already open, initialize runs straight away on the caller's
            // thread.
            completion.onResult(null)
        } else {
            rpcHandler.transport.open(OpenTransportCallback(rpcHandler, completion))
        }
    }

    override fun <T> raiseFeatureReady(feature: Class<T>) {
        connecting = false
        dataReady = true
        // Always reports featureClass, not the argument, so listeners see this feature's own class
        // as ready.
        super.raiseFeatureReady(featureClass)
    }

    override fun isFeatureReady(feature: Class<*>): Boolean {
        // Needs both an open handler and completed initialization, so after a close this stays
        // false until raiseFeatureReady runs again.
        return rpcHandler.isOpen && dataReady
    }

    open fun onMessage(message: Message) {}

    /** Called on the device's first feature when the device has been paired. */
    fun onPaired() {
        log.info("%s notified of pairing for %s", featureClass.simpleName, deviceIdentifier)
    }

    abstract fun initialize()

    fun <T> setAndNotify(property: KMutableProperty0<T>, newValue: T, propertyChangeName: String) {
        val oldValue = property.get()
        property.set(newValue)
        // The new value is read back after the set, so a property whose setter changes the value
        // reports what was actually stored.
        changeSupport.firePropertyChange(propertyChangeName, oldValue, property.get())
    }

}
