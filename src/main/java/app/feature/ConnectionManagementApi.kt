package app.feature

import px.model.DeviceInfo

interface ConnectionManagementApi : Feature {
    val connectionCount: Int

    fun getConnections(): Array<DeviceInfo>

    fun setConnected(id: Int, connected: Boolean)

    fun removeConnection(id: Int)
}
