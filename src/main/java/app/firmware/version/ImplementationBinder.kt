/*
 * Records the ConnectionFeature event object with the host for the device first, then attaches
 * that feature to the host.
 */
package app.firmware.version

import app.device.Device
import app.listener.Listener
import bluetooth.feature.ConnectionFeature

internal class ImplementationBinder(
    private val host: FirmwareVersionHost,
    private val store: Device
) : Listener() {
    override fun onEvent(obj: Any, arg: Any) {
        val implementation = obj as ConnectionFeature
        host.attachFeature(store, implementation)
        implementation.attachTo(host)
    }
}
