package notifications.alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.factory.core.DeviceMetadataRepository

/** The release notes of the firmware update of a device, in the user's language, from its metadata. */
class ReleaseNotesViewModel(
    val deviceManager: DeviceManager,
    val metadataRepository: DeviceMetadataRepository
) : ViewModel() {

    /**
     * The title comes from DescriptionMapper over the same metadata that releaseNotes maps with
     * ReleaseNotesMapper.
     */
    fun title(identifier: DeviceIdentifier): LiveData<String?> =
        metadataRepository.metadataFor(deviceManager.getDevice(identifier)).map(DescriptionMapper::apply)

    fun releaseNotes(identifier: DeviceIdentifier): LiveData<String?> =
        metadataRepository.metadataFor(deviceManager.getDevice(identifier)).map(ReleaseNotesMapper::apply)
}
