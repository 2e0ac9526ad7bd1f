package app.renrinex

import app.device.image.DeviceImage
import callbacks.Listener
import device.features.Feature
import device.features.SensorSettingsApi
import app.util.s

class RenriNexSensitivitySetter(
    private val viewModel: RenriNexViewModel,
    private val sensitivity: RenriNexSensitivity
) : Listener() {

    override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
        (implementation as SensorSettingsApi).also {
            // Push the current enabled state together with the new sensitivity.
            viewModel.pushRenriNexConfig(viewModel.enabled.d(), sensitivity.ordinal)
            val sensitivityValue = if (viewModel.device != null &&
                    s.l0(viewModel.device!!) == DeviceImage.Px6Image.instance) {
                sensitivity.pxValue
            } else {
                sensitivity.dpValue
            }
            it.setSensitivity(sensitivityValue)
        }
    }
}
