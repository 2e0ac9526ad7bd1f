package app.feature

interface DeviceConnectionApi : Feature {
    val defaultDeviceId: Int

    var deviceId: Int

    fun reconnect(id: Int)
}
