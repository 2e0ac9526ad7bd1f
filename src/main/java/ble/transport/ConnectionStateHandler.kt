/*
 * Turns GATT connection-state callbacks into a LiveData of transport open and close events.
 */
package ble.transport

import android.bluetooth.BluetoothGatt
import ble.gatt.listener.ConnectionStateListener
import androidx.lifecycle.MutableLiveData

class ConnectionStateHandler: ConnectionStateListener {

    val state = MutableLiveData<Transport.TransportState>()

    override fun notifyConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int) {
        // 0 and 2 are the platform's disconnected and connected states; connecting and
        // disconnecting produce no event. postValue lets this run off the main thread.
        val transportState = when (newState) {
            0 -> Transport.TransportState.DID_CLOSE
            2 -> Transport.TransportState.DID_OPEN
            else -> null
        }
        if (transportState != null) {
            state.postValue(transportState)
        }
    }
}
