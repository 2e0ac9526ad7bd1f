/*
 * View model that mirrors a device's RenriNex settings into LiveData and reports config choices to
 * analytics. Property change events for renriNexEnabled and sensitivity update the enabled and
 * sensitivity LiveData. onCleared detaches this model from the device's SensorSettingsApi
 * component. pushRenriNexConfig only builds a partial headphone config from UI values and sends it
 * to analytics.
 */
package app.renrinex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.device.Device
import app.device.DeviceManager
import app.device.image.DeviceImage
import app.feature.SensorSettingsApi
import app.util.model
import app.device.pairing.ProductDetails
import com.priririx.sdk.model.analytics.HeadphoneConfig
import events.ObservableEvent
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class RenriNexViewModel(val deviceManager: DeviceManager) : ViewModel(), PropertyChangeListener, ProductDetails {
    var device: Device? = null

    override val errorProperties = listOf("renriNexEnabled", "sensitivity")
    override val errorReport = ObservableEvent<Unit>()

    override fun propertyChange(event: PropertyChangeEvent?) {
        // Events with no property name are ignored, as are the values of an unexpected type
        // checked below.
        val key = event?.propertyName ?: return

        when (key) {
             "renriNexEnabled" -> {
                val value = event.newValue

                if (value is Boolean) {
                    enabled.value = value
                }
            }
             "sensitivity" -> {
                val value = event.newValue

                if (value is Int) {

                    // The raw int is matched against pxValue for Px6Image devices and against
                    // dpValue for all others. first throws NoSuchElementException if no entry
                    // matches.
                    val sensitivity = if(device?.model() == DeviceImage.Px6Image){
                        RenriNexSensitivity.values().first { it.pxValue == value }
                    } else {
                        RenriNexSensitivity.values().first { it.dpValue == value }
                    }
                    this.sensitivity.value = sensitivity
                }
            }
        }
    }

    override fun onCleared() {
        device?.getComponent(SensorSettingsApi::class.java)?.let { renriNexSettings ->
            renriNexSettings.removePropertyChangeListener(this)
            renriNexSettings.removeObserver(this)
        }
    }

    var renriNexSupportsSensitivityLevels = false

    val enabled = MutableLiveData<Boolean>()
    val sensitivity = MutableLiveData<RenriNexSensitivity>()

    fun pushRenriNexConfig(renriNexEnabled: Boolean?, sensitivityIndex: Int?) {
        // Maps the UI index to analytics labels: 0 is less, 1 is normal and 2 is more, while
        // anything else, including null, gives null.
        val analyticsSensitivityIndex = when(sensitivityIndex) {
            0 -> "less"
            1 -> "normal"
            2 -> "more"
            else -> null
        }

        // Sensitivity is sent unless the feature is explicitly disabled. (true, 1) sends enabled
        // true with normal, (false, 2) sends false with null, and (null, 2) sends false with more.
        val analyticsRenriNexEnabled = if(renriNexEnabled == false) {
            null
        } else {
            analyticsSensitivityIndex
        }

        Analytics.instance.sendPartialConfig (
            deviceId = device?.identifier,
            config = HeadphoneConfig().apply {
                renrinex= HeadphoneConfig.RenriNex(
                    enabled = renriNexEnabled ?: false,
                    sensitivity = analyticsRenriNexEnabled
                )
            }
        )
    }
}
