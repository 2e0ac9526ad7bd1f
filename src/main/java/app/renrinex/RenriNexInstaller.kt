package app.renrinex

import app.device.image.DeviceImage
import callbacks.Listener
import device.features.Feature
import device.features.SensorSettingsApi
import app.util.s

class RenriNexInstaller(private val viewModel: RenriNexViewModel) : Listener() {
    override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
        (implementation as SensorSettingsApi).also { sensorSettingsApi ->

            // Check if the sensitivity levels should be supported first.
            viewModel.renriNexSupportsSensitivityLevels =
                    (sensorSettingsApi.getSensitivityLevelCount() == RenriNexSensitivity.values().size)

            viewModel.enabled.j(sensorSettingsApi.isRenriNexEnabled())
            if (viewModel.renriNexSupportsSensitivityLevels) {
                val value = sensorSettingsApi.getSensitivity()
                val device = viewModel.device
                // Px devices report the sensitivity with their own values.
                viewModel.sensitivity.j(
                        if (device != null && s.l0(device) == DeviceImage.Px6Image.instance) {
                            RenriNexSensitivity.values().first { it.pxValue == value }
                        } else {
                            RenriNexSensitivity.values().first { it.dpValue == value }
                        }
                )
            }
            sensorSettingsApi.addListener(viewModel)
            sensorSettingsApi.addCallback(viewModel)
        }
    }
}
