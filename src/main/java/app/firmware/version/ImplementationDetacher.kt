/*
 * Removes the ConnectionSide event object from the host's record for the device; it does not call
 * detachFrom on the object.
 */
package app.firmware.version

import app.device.Device
import app.listener.Listener
import bluetooth.feature.ConnectionSide

internal class ImplementationDetacher(
    private val host: FirmwareVersionHost,
    private val store: Device
) : Listener() {
    override fun onEvent(obj: Any, argFeature: Any) {
        host.detachFeature(store, obj as ConnectionSide)
    }
}
