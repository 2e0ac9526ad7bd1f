package ble.rpc

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Handler
import app.ble.gatt.BleCommunicator
import app.reboot.QueuedLiveData
import ble.transport.NotificationHandler
import i0.r.t
import java.util.UUID

/**
 * Notification handler which additionally correlates queued characteristic events for rpc.
 */
class RpcNotificationHandler(
    private val dfuCharacteristic: UUID,
    private val handler: Handler,
    bleCommunicator: BleCommunicator
) : NotificationHandler(bleCommunicator) {

    /**
     * All responses that weren't correlated already
     */
    val responses = QueuedLiveData<ByteArray>()

    /**
     * Notifications delivered
     */
    val liveData = t<ByteArray>()

    @Suppress("SuspiciousEqualsCombination")
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic
    ) {

        if (characteristic.uuid == dfuCharacteristic) {
            handler.post {
                liveData.m(characteristic.value)
            }
        } else {
            responses.value = characteristic.value
        }
    }
}
