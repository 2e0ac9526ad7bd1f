/*
 * Runs a headset pairing window over BLE GATT for the PairingFeature interface. Starting pairing
 * queues the caller's callback, enables notifications on the pairing mode and confirmation
 * characteristics, writes to the mode characteristic and sets isPairing. While isPairing is set, a
 * mode value of 0 writes the mode characteristic again and a confirmation value of 1 closes the
 * window. The result of a mode-characteristic write goes to every queued callback, and then the
 * queue is cleared.
 */
package app.headset.feature

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import app.device.DeviceIdentifier
import app.ble.gatt.BleCommunicator
import bluetooth.implementation.BluetoothFeature
import common.callback.ResultCallback
import common.error.BleError
import app.feature.PairingFeature
import device.uuid.GattUuids

class PxPairing(
    identifier: DeviceIdentifier, bleCommunicator: BleCommunicator,
    val listener: PairingWindowListener?
) : BluetoothFeature(
    identifier,
    PairingFeature::class.java,
    bleCommunicator,
    emptyArray()
), PairingFeature {

    /**
     * Becomes true only at the end of onPairingStarted, and closePairingWindow resets it; while it
     * is false, notifyCharacteristicChanged drops every event.
     */
    var isPairing = false
    /**
     * Holds callbacks from onPairingStarted until the next mode-characteristic write result, so
     * several calls made before that result all receive the same outcome.
     */
    val pendingInitiations: ArrayList<ResultCallback<BleError>> = ArrayList()

    override fun notifyCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        if (!isPairing) {
            log.info("PxPairingImplementation ignore characteristic event {pendingInitiations: ${pendingInitiations.size}}")
            return
        }
        // Reads the first byte as unsigned, so a mode payload starting with 0x00 reopens the
        // window.
        if (characteristic.uuid == GattUuids.PAIRING_MODE_CHARACTERISTIC &&
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) == 0
        ) {
            this.openPairingWindow()
        } else if (characteristic.uuid == GattUuids.PAIRING_CONFIRMATION_CHARACTERISTIC &&
            characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) == 1
        ) {
            this.closePairingWindow()
        }
    }

    fun openPairingWindow() {
        log.debug("PxPairingImplementation opening pairing window")
        // No callback is passed here, so the outcome reaches the queued callbacks only through
        // notifyCharacteristicWrite.
        connection.writeCharacteristicInt(
            GattUuids.PAIRING_MODE_CHARACTERISTIC,
            5,
            COUNT_17,
            0,
            null as ResultCallback<Int>?
        )
    }

    fun closePairingWindow() {
        // Cleared before notifications are disabled, so any events still arriving are ignored.
        isPairing = false
        connection.setNotification(GattUuids.PAIRING_CONFIRMATION_CHARACTERISTIC, false, null as ResultCallback<Int>?)
        connection.setNotification(GattUuids.PAIRING_MODE_CHARACTERISTIC, false, null as ResultCallback<Int>?)
        if (listener != null) {
            listener.onPairingWindowClosed(deviceIdentifier!!)
        }
    }

    override fun onPairingStarted(callback: ResultCallback<BleError>) {
        pendingInitiations.add(callback)
        connection.setNotification(
            GattUuids.PAIRING_CONFIRMATION_CHARACTERISTIC,
            true,
            null as ResultCallback<Int>?
        )
        connection.setNotification(
            GattUuids.PAIRING_MODE_CHARACTERISTIC,
            true,
            null as ResultCallback<Int>?
        )
        openPairingWindow()
        isPairing = true
    }

    override fun onPairingRejected(callback: ResultCallback<BleError>) {
        this.closePairingWindow()
        // Reports success right away, without waiting for the notification changes to finish.
        callback.onResult(null)
    }

    override fun onPairingConfirmed(callback: ResultCallback<BleError>) {
        // Only acknowledges the confirmation; the window stays open until a confirmation value of
        // 1 arrives or pairing is rejected.
        callback.onResult(null)
    }

    override fun notifyCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        if (characteristic?.uuid == GattUuids.PAIRING_MODE_CHARACTERISTIC) {
            // Any status other than success becomes one BleError that all queued callbacks share.
            val error = if (status == BluetoothGatt.GATT_SUCCESS) null else BleError("PxPairing", status, null)
            for (callback in pendingInitiations) {
                callback.onResult(error)
            }
            pendingInitiations.clear()
        }
    }

    companion object {

        private const val COUNT_17: Int = 17
    }
}
