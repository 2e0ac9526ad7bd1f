/*
 * Holds the GATT service and characteristic UUIDs of the RPC transport. The control UUID is the
 * one RpcNotificationHandler routes to liveData.
 */
package ble.rpc

import java.util.UUID

object RpcBleUuids {
    val serviceUuid = UUID.fromString("B4A53E25-6EC8-42D7-A7AB-63BF9A3EF8BA")
    val controlUuid = UUID.fromString("B99B5002-2914-4D48-BDE0-56DEBA8A3BD9")
    val dataUuid = UUID.fromString("ada50ce9-67b8-4a97-9d8e-37e1d083156c")
    val notifyUuid = UUID.fromString("cb909093-3559-4b0c-9a7f-3f1773122fdc")
    val statusUuid = UUID.fromString("df55d475-9a32-457a-9e20-38cf14e853fb")
}
