/*
 * Detaches the ConnectionFeature event object from the host; any other object type makes the cast
 * throw.
 */
package app.firmware.version

import app.listener.Listener
import bluetooth.feature.ConnectionFeature

internal class ImplementationReleaser(
    private val host: FirmwareVersionHost
) : Listener() {
    override fun onEvent(obj: Any, argFeature: Any) {
        (obj as ConnectionFeature).detachFrom(host)
    }
}
