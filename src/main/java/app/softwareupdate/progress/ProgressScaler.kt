package app.softwareupdate.progress

import app.device.Device
import app.factory.core.DeviceMetadata
import app.factory.core.DeviceMetadataRepository

class ProgressScaler(metadataRepository: DeviceMetadataRepository, device: Device?) {
	/**
	 * Metadata is read once at construction, so later repository changes are not seen.
	 */
	private val metadata: DeviceMetadata? =
			metadataRepository.metadataFor(device).value

	fun scaleProgress(type: FirmwareEvent.EventType?, progress: Int): Int {
		var result = progress
		// For model "6" the transfer fills the first half of the circle and the apply stage the second half
		if (this.metadata?.model == "6") {
			result = if (type == FirmwareEvent.EventType.APPLY_STARTED)
				// For example, apply at 40 shows 70, while transfer at 40 shows 20.
				progress / 2 + 50
			else
				progress / 2
		}
		return result
	}
}
