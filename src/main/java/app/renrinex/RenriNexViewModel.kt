package app.renrinex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.device.Device
import app.device.DeviceManager
import app.device.components.SensorSettingsApi
import app.device.image.Px6Image
import app.device.image.model
import app.device.pairing.ProductDetails
import com.priririx.sdk.model.analytics.HeadphoneConfig
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class RenriNexViewModel(private val deviceManager: DeviceManager) : ViewModel(), PropertyChangeListener, ProductDetails {
    private var device: Device? = null

    override val errorProperties = listOf("renriNexEnabled", "sensitivity")
    override val errorReport = g.j.a.a<Unit>()

    override fun propertyChange(event: PropertyChangeEvent?) {
        val key = event?.propertyName ?: return

        when (key) {
             "renriNexEnabled" -> {
                val value = event.newValue

                if (value is Boolean) {
                    _renriNexEnabled.value = value
                }
            }
             "sensitivity" -> {
                val value = event.newValue

                if (value is Int) {

                    val sensitivity = if(device?.model == Px6Image.instance){
                        RenriNexSensitivity.values().first { it.pxValue == value }
                    } else {
                        RenriNexSensitivity.values().first { it.dpValue == value }
                    }
                    _renriNexSensitivity.value = sensitivity
                }
            }
        }
    }

    override fun onCleared() {
        device?.getComponent(SensorSettingsApi::class.java)?.let { renriNexSettings ->
            renriNexSettings.addRenriNexListener(this)
            renriNexSettings.addSensitivityListener(this)
        }
    }

    var renriNexSupportsSensitivityLevels = false

    private val _renriNexEnabled = MutableLiveData<Boolean>()
    private val _renriNexSensitivity = MutableLiveData<RenriNexSensitivity>()

    fun pushRenriNexConfig(renriNexEnabled: Boolean?, sensitivityIndex: Int?) {
        val analyticsSensitivityIndex = when(sensitivityIndex) {
            0 -> "less"
            1 -> "normal"
            2 -> "more"
            else -> null
        }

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
