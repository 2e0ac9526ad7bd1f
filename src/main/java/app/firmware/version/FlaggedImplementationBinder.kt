/*
 * Casts the event object to ConnectionSide, marks the host bound, removes it from the host's
 * record for the device, then attaches it to the host.
 */
package app.firmware.version

import app.device.Device
import app.listener.Listener
import bluetooth.feature.ConnectionSide

internal class FlaggedImplementationBinder(
    private val host: FirmwareVersionHost,
    private val store: Device
) : Listener() {
    override fun onEvent(obj: Any, argFeature: Any) {
        val implementation = obj as ConnectionSide
        host.bound = true
        host.detachFeature(store, implementation)
        implementation.attachTo(host)
    }
}
