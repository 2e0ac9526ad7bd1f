/*
 * Watches firmware events and stores the target version through FirmwareVersionSaver when an apply
 * or transfer completes with an error, then stops observing.
 */
package notifications.badges

import androidx.lifecycle.Observer
import app.factory.core.DeviceMetadata
import app.softwareupdate.UpdateDriverListener
import app.softwareupdate.progress.FirmwareEvent

internal class ApplyCompletedObserver(
    private val viewModel: FirmwareVersionSaver,
    private val device: app.device.Device?,
    private val firmwareInfo: DeviceMetadata,
    private val store: UpdateDriverListener
) : Observer<FirmwareEvent?> {

    override fun onChanged(t: FirmwareEvent?) {
        // APPLY_COMPLETED always removes the observer, with or without an error.
        // TRANSFER_COMPLETED removes it only on error, so after a clean transfer it keeps
        // listening. A null event matches neither branch.
        if (t?.type == FirmwareEvent.EventType.APPLY_COMPLETED) {
            if (t?.error != null) {
                viewModel.saveFirmwareVersion(device, firmwareInfo)
            }
            store.events.removeObserver(this)
        } else if (t?.type == FirmwareEvent.EventType.TRANSFER_COMPLETED) {
            if (t?.error != null) {
                viewModel.saveFirmwareVersion(device, firmwareInfo)
                store.events.removeObserver(this)
            }
        }
    }
}
