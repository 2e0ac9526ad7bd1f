/*
 * Records the ConnectionFeature event object with the host for the stored device, without
 * attaching the feature to the host.
 */
package app.firmware.version

import app.device.Device
import app.listener.Listener
import bluetooth.feature.ConnectionFeature

internal class ImplementationAttacher(
    private val host: FirmwareVersionHost,
    private val store: Device
) : Listener() {
    override fun onEvent(obj: Any, arg: Any) {
        host.attachFeature(store, obj as ConnectionFeature)
    }
}
