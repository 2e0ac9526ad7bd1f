package app.softwareupdate

import app.common.feature.Listener
import app.device.component.FirmwareComponentType
import app.device.feature.ConnectionSide
import app.device.image.DeviceImage
import app.softwareupdate.SoftwareUpdateViewModel.Availability

class EarbudVersionCheck(
    val viewModel: SoftwareUpdateViewModel,
    val updateType: DeviceImage,
    val identifier: String,
    val caseIdentifier: String?
) : Listener() {
    override fun onFeatureAvailable(implementation: Any?, feature: Any?) {
        val netId = implementation as ConnectionSide
        val componentTypeMap = mapOf(
            FirmwareComponentType.LEFT to identifier,
            FirmwareComponentType.RIGHT to identifier,
            FirmwareComponentType.CASE to caseIdentifier)

        componentTypeMap.forEach { (component, identifier) ->
            val hostVersion = netId.hostVersionFor(component)
            val buildVersion = netId.buildVersionFor(component)
            if (identifier != null) {
                if (viewModel.isUpdateAvailable(updateType, hostVersion, buildVersion, identifier)) {
                    viewModel.availability.j(Availability.Available)
                    return
                }
            }
        }
        viewModel.availability.j(Availability.Unavailable)
    }
}
