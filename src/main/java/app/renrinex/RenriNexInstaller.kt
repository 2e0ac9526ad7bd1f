/*
 * Initialises the RenriNex view model from the sensor settings feature once it is ready: whether
 * sensitivity levels are supported, the enabled flag and, if supported, the current sensitivity.
 * The view model is then registered for later property changes and observer updates.
 */
package app.renrinex

import app.device.image.DeviceImage
import app.feature.Feature
import app.feature.SensorSettingsApi
import common.callback.Listener
import app.util.model

class RenriNexInstaller(private val viewModel: RenriNexViewModel) : Listener<Feature, Class<out Feature>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
        (implementation as SensorSettingsApi).also { sensorSettingsApi ->

            // Check if the sensitivity levels should be supported first.
            viewModel.renriNexSupportsSensitivityLevels =
                    (sensorSettingsApi.sensitivityLevelCount == RenriNexSensitivity.values().size)

            viewModel.enabled.postValue(sensorSettingsApi.isRenriNexEnabled())
            // Sensitivity is read only when the device reports exactly as many levels as
            // RenriNexSensitivity has entries, which is three.
            if (viewModel.renriNexSupportsSensitivityLevels) {
                val value = sensorSettingsApi.getSensitivity()
                val device = viewModel.device
                // Px devices report the sensitivity with their own values.
                viewModel.sensitivity.postValue(
                        if (device != null && device.model() == DeviceImage.Px6Image) {
                            // first throws NoSuchElementException if the reported value matches no
                            // entry; a reported 1 maps to Less on a Px6 but to More on other
                            // devices.
                            RenriNexSensitivity.values().first { it.pxValue == value }
                        } else {
                            RenriNexSensitivity.values().first { it.dpValue == value }
                        }
                )
            }
            sensorSettingsApi.addPropertyChangeListener(viewModel)
            sensorSettingsApi.addObserver(viewModel)
        }
    }
}
