/*
 * Base for BLE transports that count as open only when the device is connected and every
 * characteristic named by getNotificationCharacteristics has notifications on. Construction
 * registers the notification and connection handlers with the GATT callback. open connects and
 * then enables any missing notifications one by one through NotificationHandler. state mirrors
 * ConnectionStateHandler, and write is left to subclasses.
 */
package ble.transport

import androidx.lifecycle.LiveData
import app.ble.gatt.BleCommunicator
import app.ble.gatt.BleGattCallback
import common.callback.ResultCallback
import common.error.BleError
import common.logging.LoggerFactory
import java.util.ArrayDeque
import java.util.UUID

abstract class BaseTransport(
    val bleCommunicator: BleCommunicator,
    val connectionHandler: ConnectionStateHandler,
    val notificationHandler: NotificationHandler,
    bleDeviceGattCallback: BleGattCallback
) : Transport {

    val logger = LoggerFactory.getLogger(this::class.java)

    init {
        // The contains check keeps the same handler from being registered twice on this callback's
        // listener list.
        if (!bleDeviceGattCallback.characteristicListeners.contains(notificationHandler)) {
            bleDeviceGattCallback.characteristicListeners.add(notificationHandler)
        }
        bleDeviceGattCallback.addConnectionListener(connectionHandler)
    }

    override fun open(completion: ResultCallback<BleError?>) {
        if (isOpen) {
            logger.info("BaseBLETransport connection is already open")
            completion.onResult(null as BleError?)
            return
        }
        bleCommunicator.connect(object : ResultCallback<BleError?>() {
            override fun onResult(error: BleError?) {
                if (error != null) {
                    completion.onResult(error)
                    return
                }
                if (!areNotificationsEnabled()) {
                    // Every listed characteristic is queued, including ones already enabled;
                    // NotificationHandler skips those without writing.
                    val deque = ArrayDeque(getNotificationCharacteristics())
                    notificationHandler.enableNotifications(deque) { result ->
                        completion.onResult(if (result != 0) BleError("BLECommunicator", result, null) else null as BleError?)
                    }
                } else {
                    logger.debug("%s Characteristic notifications already enabled", this::class.java.simpleName)
                    completion.onResult(error)
                }
            }
        })
    }

    override fun requestConnectionPriority(priority: Int) {
        val success = bleCommunicator.gatt.requestConnectionPriority(priority)
        bleCommunicator.logger.debug("BLE requested connection priority of %d, success state was %s", priority, success)
    }

    override fun close() {
        bleCommunicator.handleDiscoveryLost()
    }

    override val state: LiveData<Transport.TransportState>
        get() = connectionHandler.state

    override fun disconnect(completion: ResultCallback<BleError?>) {
        bleCommunicator.disconnect(completion)
    }

    /**
     * With an empty characteristic list, all() is true, so a connected device counts as open and
     * open never enables anything.
     */
    override val isOpen: Boolean
        get() = bleCommunicator.isConnected && areNotificationsEnabled()

    fun areNotificationsEnabled(): Boolean {
        return getNotificationCharacteristics().all {
            bleCommunicator.isNotificationEnabled(it)
        }
    }

    abstract fun getNotificationCharacteristics(): List<UUID>
}
