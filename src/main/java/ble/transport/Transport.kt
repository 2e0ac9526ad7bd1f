/*
 * Contract for a BLE link that can be opened, written to and closed, with an observable open/close
 * state. open and disconnect report failures as a BleError.
 */
package ble.transport

import androidx.lifecycle.LiveData
import common.callback.ResultCallback
import common.error.BleError

interface Transport {

    val isOpen: Boolean

    val state: LiveData<TransportState>

    fun open(completion: ResultCallback<BleError?>)

    fun write(data: ByteArray, callback: ResultCallback<Int>?)

    fun requestConnectionPriority(priority: Int)

    fun disconnect(completion: ResultCallback<BleError?>)

    fun close()

    enum class TransportState {
        DID_OPEN,
        DID_CLOSE
    }
}
