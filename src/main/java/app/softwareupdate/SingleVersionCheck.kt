/*
 * Decides whether an update is available for a device with a single VersionApi. Once that feature
 * is ready, its host version and build version go to the view model's isUpdateAvailable, and
 * exactly one of Available or Unavailable is posted.
 */
package app.softwareupdate

import app.device.image.DeviceImage
import app.feature.VersionApi
import app.softwareupdate.SoftwareUpdateViewModel.Availability
import common.callback.Listener

class SingleVersionCheck(
    val viewModel: SoftwareUpdateViewModel,
    val updateType: DeviceImage,
    val identifier: String
) : Listener<VersionApi, Class<VersionApi>>() {

    override fun onFeatureReady(implementation: VersionApi, feature: Class<VersionApi>) {
        val firmware = implementation
        val firmwareVersion = firmware.hostVersion
        val buildVersion = firmware.version

        when {
            viewModel.isUpdateAvailable(updateType, firmwareVersion, buildVersion, identifier) -> viewModel.availability.postValue(Availability.Available)
            else -> viewModel.availability.postValue(Availability.Unavailable)
        }
    }
}
