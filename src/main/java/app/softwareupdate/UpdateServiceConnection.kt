/*
 * Decides whether the software-update screen offers an update once the device's DeviceInfo feature
 * is ready. A local-firmware preference goes straight to Available. Otherwise, missing firmware
 * gives Unavailable and a recorded failed update gives Failed. Any remaining device goes to
 * SingleVersionCheck or EarbudVersionCheck, which post the final value later.
 */
package app.softwareupdate

import app.device.Device
import app.factory.core.DeviceMetadata
import app.device.image.DeviceImage
import app.feature.ConnectionSide
import app.feature.DeviceInfo
import app.feature.VersionApi
import app.softwareupdate.SoftwareUpdateViewModel.Availability
import app.util.model
import common.callback.Listener

class UpdateServiceConnection(
    val device: Device,
    val viewModel: SoftwareUpdateViewModel,
    val metaData: DeviceMetadata,
    val identifier: String
) : Listener<DeviceInfo, Class<DeviceInfo>>() {

    override fun onFeatureReady(implementation: DeviceInfo, feature: Class<DeviceInfo>) {
        var info = implementation

        val unavailable = Availability.Unavailable


        if (viewModel.preferences.isLocalFirmware) {
            viewModel.availability.postValue(Availability.Available)
            return
        } else {
            // A missing latest version is passed as an empty string, and a missing model falls
            // back to the device's reported model name.
            if (!viewModel.repository.firmwareProvider.hasFirmware(metaData.latestFirmwareVersion ?: "", metaData.model ?: info.modelName)) {
                viewModel.availability.postValue(unavailable)
                return
            }

            val currentDevice = viewModel.currentDevice
            if(currentDevice != null) {
                currentDevice.model()?.let {
                    if (it != DeviceImage.Pi5Image && it != DeviceImage.Pi7Image) {
                        // Failures are keyed as "<device identifier>-<latest firmware version>",
                        // so only that same version is blocked. Two image types, and devices with
                        // no current device or model, skip this check.
                        if (viewModel.preferences.failedFirmwareUpdates.contains("${device.identifier}-${this.metaData.latestFirmwareVersion}")) {
                            viewModel.availability.postValue(Availability.Failed)
                            return
                        }
                    }
                }
            }
        }


        info.modelName
        val caseUpdateToVerify = metaData.latestCaseFirmwareVersion

        val updateType = DeviceImage.fromModelName (info.modelName)


        if (updateType == null) {
            info.modelName
            viewModel.availability.postValue(unavailable)
        } else {
            // Versions are compared through whichever firmware feature the device exposes
            when {
                // VersionApi wins when a device has both features. If getComponent returns null,
                // nothing is posted.
                device.hasComponent(VersionApi::class.java) -> device.getComponent(VersionApi::class.java)?.prepareFeature(VersionApi::class.java, SingleVersionCheck(viewModel, updateType, identifier) )

                device.hasComponent(ConnectionSide::class.java) -> device.getComponent(ConnectionSide::class.java)?.prepareFeature(ConnectionSide::class.java, EarbudVersionCheck(viewModel, updateType, identifier, caseUpdateToVerify))

                else -> viewModel.availability.postValue(unavailable)
            }
        }
    }
}
