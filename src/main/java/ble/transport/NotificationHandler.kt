/*
 * Enables notifications on a queue of characteristics in order. It reports one status to the
 * caller when the queue is drained or a step fails.
 */
package ble.transport

import app.ble.gatt.BleCommunicator
import ble.gatt.listener.CharacteristicChangedListener
import common.callback.ResultCallback
import common.logging.Logger
import common.logging.LoggerFactory
import java.util.Queue
import java.util.UUID

abstract class NotificationHandler(val bleCommunicator: BleCommunicator):
    CharacteristicChangedListener {

    val logger: Logger = LoggerFactory.getLogger(this::class.java)

    fun handleInitializeResult(result: Int, queue: Queue<UUID>, callback: (result: Int) -> Unit) {
        if (result == 0 && queue.peek() != null)
            enableNotifications(queue, callback)
        else
            callback(result)
    }

    fun enableNotifications(
        notificationCharacteristics: Queue<UUID>,
        callback: (result: Int) -> Unit
    ) {
        // The queue is consumed as it goes, so after a failure only the untried entries remain.
        val uuid = notificationCharacteristics.poll()
        if (uuid == null) {
            this.logger.error("NotificationHandler has no items in queue, executing callback with " +
                    "INITIALIZE_FAILURE")
            // This is reached only when the first poll finds the queue empty, because later steps
            // check peek before continuing.
            callback(1001)
        } else
            if (this.bleCommunicator.isNotificationEnabled(uuid))
                // Example: for a queue of [A, B] where A is already on and B is off, A passes
                // through here, B is written, and B's result of 0 with an empty queue ends in
                // callback(0).
                handleInitializeResult(0, notificationCharacteristics, callback)
            else
                this.bleCommunicator.setNotification(uuid, true, object : ResultCallback<Int>() {
                    override fun onResult(result: Int) {
                        if (result == 0 && notificationCharacteristics.peek() != null)
                            enableNotifications(notificationCharacteristics, callback)
                        else
                            callback(result)
                    }
                })
    }
}
