package app.feature

import app.device.driver.DeviceState

interface VersionApi : Feature {
    val hostVersion: String

    val version: String

    /** The driver that updates this device's firmware. */
    val driver: DeviceState
}
