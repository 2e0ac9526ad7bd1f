/*
 * Decides whether an update is available for a device that reports per-side firmware. Once its
 * ConnectionSide feature is ready, it checks the left, right and case components in turn, posting
 * Available on the first that needs an update and Unavailable otherwise.
 */
package app.softwareupdate

import app.device.image.DeviceImage
import app.feature.ConnectionSide
import app.firmware.FirmwareComponentType
import app.softwareupdate.SoftwareUpdateViewModel.Availability
import common.callback.Listener

class EarbudVersionCheck(
    val viewModel: SoftwareUpdateViewModel,
    val updateType: DeviceImage,
    val identifier: String,
    val caseIdentifier: String?
) : Listener<ConnectionSide, Class<ConnectionSide>>() {
    override fun onFeatureReady(implementation: ConnectionSide, feature: Class<ConnectionSide>) {
        val netId = implementation
        val componentTypeMap = mapOf(
            FirmwareComponentType.LEFT to identifier,
            FirmwareComponentType.RIGHT to identifier,
            FirmwareComponentType.CASE to caseIdentifier)

        componentTypeMap.forEach { (component, identifier) ->
            val hostVersion = netId.getHostVersion(component)
            val buildVersion = netId.getBuildVersion(component)
            // A null case identifier skips the case, so the device is judged on left and right
            // alone.
            if (identifier != null) {
                if (viewModel.isUpdateAvailable(updateType, hostVersion, buildVersion, identifier)) {
                    viewModel.availability.postValue(Availability.Available)
                    // forEach is inline, so this return leaves onFeatureReady itself and skips the
                    // Unavailable post below.
                    return
                }
            }
        }
        viewModel.availability.postValue(Availability.Unavailable)
    }
}
