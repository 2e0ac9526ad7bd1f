package app.softwareupdate

import app.common.feature.Listener
import app.device.Device
import app.device.feature.ConnectionSide
import app.device.feature.DeviceInfo
import app.device.feature.FirmwareFeature
import app.factory.core.DeviceMetadata
import app.device.image.DeviceImage
import app.softwareupdate.SoftwareUpdateViewModel.Availability
import app.util.s

class UpdateServiceConnection(
    val device: Device,
    val viewModel: SoftwareUpdateViewModel,
    val metaData: DeviceMetadata,
    val identifier: String
) : Listener() {

    override fun onFeatureAvailable(implementation: Any?, feature: Any?) {
        var info = implementation as DeviceInfo

        val unavailable = Availability.Unavailable


        if (viewModel.preferences.isLocalFirmware) {
            viewModel.availability.j(Availability.Available)
            return
        } else {
            if (!viewModel.repository.firmwareProvider.isSupported(metaData.latestFirmwareVersion, info.model)) {
                viewModel.availability.j(unavailable)
                return
            }

            val currentDevice = viewModel.currentDevice
            if(currentDevice != null) {
                s.l0(currentDevice)?.let {
                    if (it != DeviceImage.Pi5Image.instance && it != DeviceImage.Pi7Image.instance) {
                        if (viewModel.preferences.failedFirmwareUpdates.contains("${device.identifier}-${this.metaData.latestFirmwareVersion}")) {
                            viewModel.availability.j(Availability.Failed)
                            return
                        }
                    }
                }
            }
        }


        info.model
        val caseUpdateToVerify = metaData.latestCaseFirmwareVersion

        val updateType = DeviceImage.fromModelName (info.model)


        if (updateType == null) {
            info.model
            viewModel.availability.j(unavailable)
        } else {
            // Versions are compared through whichever firmware feature the device exposes
            when {
                device.hasComponent(FirmwareFeature::class.java) -> device.getComponent(FirmwareFeature::class.java)?.registerListener(FirmwareFeature::class.java, SingleVersionCheck(viewModel, updateType, identifier) )

                device.hasComponent(ConnectionSide::class.java) -> device.getComponent(ConnectionSide::class.java)?.registerListener(ConnectionSide::class.java, EarbudVersionCheck(viewModel, updateType, identifier, caseUpdateToVerify))

                else -> viewModel.availability.j(unavailable)
            }
        }
    }
}
