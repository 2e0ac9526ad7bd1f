package app.feature

import app.device.driver.DeviceState

interface VersionApi : Feature {
    var hostVersion: String

    var version: String

    /** The driver that updates this device's firmware. */
    val driver: DeviceState
}
