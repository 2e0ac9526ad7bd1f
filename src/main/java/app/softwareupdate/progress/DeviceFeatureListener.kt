/*
 * Treats each reported feature as DeviceInfo and, when its model name maps to a known device
 * image, stores that image and the serial number on the given view model.
 */
package app.softwareupdate.progress

import app.ble.listener.Listener
import app.device.feature.DeviceInfo
import app.device.feature.Feature
import app.device.image.DeviceImage

class DeviceFeatureListener(private val fragment: SoftwareUpdateProgressViewModel) : Listener<Feature>() {
	override fun onEvent(implementation: Feature, type: Class<Feature>) {
		(implementation as DeviceInfo).let {
			// An unmatched model leaves both fields untouched.
			DeviceImage.fromModelName(it.modelName)?.let { image ->
				fragment.deviceImage = image
				fragment.serialNumber = it.serialNumber
			}
		}
	}
}
