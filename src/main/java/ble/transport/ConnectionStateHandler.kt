package ble.transport

import android.bluetooth.BluetoothGatt
import ble.gatt.listener.ConnectionStateListener
import i0.r.t

class ConnectionStateHandler: ConnectionStateListener {

    val state = t<Transport.TransportState>()

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        val transportState = when (newState) {
            0 -> Transport.TransportState.DID_CLOSE
            2 -> Transport.TransportState.DID_OPEN
            else -> null
        }
        if (transportState != null) {
            state.j(transportState)
        }
    }
}
