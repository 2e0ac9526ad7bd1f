package app.gaia.handler

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BleCommunicator
import app.ble.gatt.BleGattCallback
import ble.transport.BaseTransport
import ble.transport.ConnectionStateHandler
import ble.transport.NotificationHandler
import common.callback.ResultCallback
import java.util.UUID

/**
 * The GATT connection to a device's GAIA service: packets are written to the command endpoint and come back on the
 * response endpoint; in data endpoint mode 1 (RWCP) segments go both ways on the data endpoint.
 */
class GaiaSession(
    communicator: BleCommunicator,
    gattCallback: BleGattCallback
) : BaseTransport(communicator, ConnectionStateHandler(), Endpoints(communicator), gattCallback) {

    /**
     * Always an Endpoints, because the constructor passes one as the notification handler.
     */
    val endpoints = notificationHandler as Endpoints

    /**
     * Stays 0 until setMode; only mode 1 uses the data endpoint.
     */
    var mode = 0
        private set

    /** Sets the data endpoint mode the device was given; in RWCP mode (1) the data endpoint notifies its segments. */
    fun setMode(mode: Int) {
        this.mode = mode
        // Subscribes only once. Switching to another mode leaves an enabled notification on.
        if (mode == 1 && !bleCommunicator.isNotificationEnabled(GaiaUuids.dataUuid)) {
            bleCommunicator.setNotification(GaiaUuids.dataUuid, true, null)
        }
    }

    override fun write(data: ByteArray, callback: ResultCallback<Int>?) {
        // Every GAIA packet goes to the command endpoint; RWCP segments use writeData instead.
        bleCommunicator.writeCharacteristic(GaiaUuids.commandUuid, data, callback)
    }

    fun writeData(data: ByteArray) {
        // No callback, so a failed segment write is not reported here.
        bleCommunicator.writeCharacteristic(GaiaUuids.dataUuid, data, null)
    }

    /**
     * Only the response endpoint is subscribed at connection; the data endpoint waits for
     * setMode(1).
     */
    override fun getNotificationCharacteristics(): List<UUID> = listOf(GaiaUuids.responseUuid)

    /** Hands what the response and data endpoints notify to their listeners. */
    class Endpoints(communicator: BleCommunicator) : NotificationHandler(communicator) {
        var onResponse: ((ByteArray) -> Unit)? = null
        var onData: ((ByteArray) -> Unit)? = null

        override fun notifyCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic) {
            // Notifications from any other characteristic are ignored.
            when (characteristic.uuid) {
                GaiaUuids.responseUuid -> onResponse?.invoke(characteristic.value)
                GaiaUuids.dataUuid -> onData?.invoke(characteristic.value)
            }
        }
    }
}
