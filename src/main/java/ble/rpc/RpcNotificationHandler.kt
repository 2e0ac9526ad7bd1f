/*
 * Splits characteristic-change notifications by UUID. Values from the characteristic given as
 * dfuCharacteristic are copied and posted through handler into liveData. Every other value is
 * pushed straight into the responses queue on the calling thread, without a copy.
 */
package ble.rpc

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Handler
import app.ble.gatt.BleCommunicator
import app.reboot.QueuedLiveData
import ble.transport.NotificationHandler
import androidx.lifecycle.MutableLiveData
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
    val liveData = MutableLiveData<ByteArray>()

    @Suppress("SuspiciousEqualsCombination")
    override fun notifyCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic
    ) {

        if (characteristic.uuid == dfuCharacteristic) {
            // The copy fixes the value at notification time, so a later notification that rewrites
            // the characteristic cannot change what the delayed post delivers.
            val value = characteristic.value?.copyOf()
            // MutableLiveData.setValue must run on the main thread, so delivery goes through
            // handler instead of happening here.
            handler.post {
                liveData.setValue(value)
            }
        } else {
            // Unlike the branch above, the value is passed as is, with no copy and no post to
            // handler.
            responses.setValue(characteristic.value)
        }
    }
}
