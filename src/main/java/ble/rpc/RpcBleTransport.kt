/*
 * Carries RPC traffic over a BLE GATT connection. BaseTransport is built with an
 * RpcNotificationHandler that watches the control characteristic. Outgoing RPC payloads go to the
 * data characteristic, and data passed to onData is written back to the control characteristic.
 * The notify, status and control characteristics are the ones listed for notifications.
 */
package ble.rpc

import android.os.Handler
import app.ble.gatt.BleCommunicator
import app.ble.gatt.BleGattCallback
import app.rpc.handler.RpcTransport
import ble.transport.BaseTransport
import ble.transport.ConnectionStateHandler
import common.callback.ResultCallback
import java.util.UUID

class RpcBleTransport(
    bleCommunicator: BleCommunicator,
    bleDeviceGattCallback: BleGattCallback,
    handler: Handler
) : BaseTransport(
    bleCommunicator,
    ConnectionStateHandler(),
    RpcNotificationHandler(
        RpcBleUuids.controlUuid,
        handler,
        bleCommunicator
    ),
    bleDeviceGattCallback
        ),
    RpcTransport {

    /**
     * This recovers the handler built in the superclass call with its RPC type, and throws
     * IllegalStateException with this message if it has some other type.
     */
    val rpcNotificationHandler: RpcNotificationHandler = checkNotNull(notificationHandler as? RpcNotificationHandler) {
        "NotificationHandler passed in to RpcBleTransport is not an instance of RpcNotificationHandler"
    }

    override fun write(data: ByteArray, callback: ResultCallback<Int>?) {
        return bleCommunicator.writeCharacteristic(RpcBleUuids.dataUuid, data, callback)
    }

    override fun onData(data: ByteArray) {
        // The write passes no callback, so its outcome is not reported to the caller.
        bleCommunicator.writeCharacteristic(RpcBleUuids.controlUuid, data, null)
    }

    /**
     * Control is listed too, and RpcNotificationHandler sends its notifications to liveData rather
     * than to responses.
     */
    override fun getNotificationCharacteristics(): List<UUID> {
        return listOf(
            RpcBleUuids.notifyUuid,
            RpcBleUuids.statusUuid,
            RpcBleUuids.controlUuid
        )
    }
}
