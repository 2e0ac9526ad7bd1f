package app.softwareupdate

import app.common.feature.Listener
import app.device.feature.FirmwareFeature
import app.device.image.DeviceImage
import app.softwareupdate.SoftwareUpdateViewModel.Availability

class SingleVersionCheck(
    val viewModel: SoftwareUpdateViewModel,
    val updateType: DeviceImage,
    val identifier: String
) : Listener() {

    override fun onFeatureAvailable(implementation: Any?, feature: Any?) {
        val firmware = implementation as FirmwareFeature
        val firmwareVersion = firmware.hostVersion
        val buildVersion = firmware.buildVersion

        when {
            viewModel.isUpdateAvailable(updateType, firmwareVersion, buildVersion, identifier) -> viewModel.availability.j(Availability.Available)
            else -> viewModel.availability.j(Availability.Unavailable)
        }
    }
}
