/*
 * Sends a chosen sensitivity to the device once the sensor settings feature is ready, first
 * recording the current enabled flag and the sensitivity's ordinal with the view model.
 */
package app.renrinex

import app.device.image.DeviceImage
import app.feature.Feature
import app.feature.SensorSettingsApi
import common.callback.Listener
import app.util.model

class RenriNexSensitivitySetter(
    private val viewModel: RenriNexViewModel,
    private val sensitivity: RenriNexSensitivity
) : Listener<Feature, Class<out Feature>>() {

    override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
        (implementation as SensorSettingsApi).also {
            // Push the current enabled state together with the new sensitivity.
            viewModel.pushRenriNexConfig(viewModel.enabled.value, sensitivity.ordinal)
            // The value sent depends on the device model: Normal is 2 everywhere, but Less sends 1
            // to a Px6 and 3 to other devices.
            val sensitivityValue = if (viewModel.device != null &&
                    viewModel.device!!.model() == DeviceImage.Px6Image) {
                sensitivity.pxValue
            } else {
                sensitivity.dpValue
            }
            it.setSensitivity(sensitivityValue)
        }
    }
}
