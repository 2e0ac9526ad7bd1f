/*
 * A transport that can also take raw bytes through onData.
 */
package app.rpc.handler

import ble.transport.Transport

interface RpcTransport : Transport {
    fun onData(data: ByteArray)
}
