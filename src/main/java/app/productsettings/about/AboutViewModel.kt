package app.productsettings.about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.device.Device
import app.device.DeviceManager
import app.device.feature.ComponentNames
import app.device.feature.ConnectionSide
import app.device.feature.DeviceInfo
import app.device.feature.Feature
import app.device.feature.Identity
import app.device.image.DeviceImage
import app.device.listener.Listener
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

/**
 *  Tracks the info features of a device and re-observes
 *  the device whenever one of them changes.
 */

class AboutViewModel(
    private val deviceManager: DeviceManager
) : ViewModel(), PropertyChangeListener {

    // ===== Properties ================================================================================================

    private var device : Device? = null
    private val _deviceModel = MutableLiveData<DeviceImage>()
    private val _infoFeatures = MutableLiveData<Set<Feature>>()

    override fun propertyChange(event: PropertyChangeEvent?) {
        device?.let {
            observeDevice(it)
        }
    }

    override fun onCleared() {
        _infoFeatures.value?.forEach { feature ->
            feature.removePropertyChangeListener(this)
        }
    }

    private fun observeDevice(device: Device) {
        val observedFeatures = mutableSetOf<Feature>()

        fun addFeature(implementation: Feature) {
            implementation.addPropertyChangeListener(this)
            observedFeatures.add(implementation)
            _infoFeatures.value = observedFeatures
        }

        device.getComponent(Identity::class.java)?.apply {
            addListener(Identity::class.java, object : Listener<Feature, Class<*>>() {
                override fun onFeature(implementation: Feature, feature: Class<*>) {
                    addFeature(implementation as Identity)
                }
            })
        }

        device.getComponent(app.device.feature.Settings::class.java)?.apply {
            addListener(app.device.feature.Settings::class.java, object : Listener<Feature, Class<*>>() {
                override fun onFeature(implementation: Feature, feature: Class<*>) {
                    addFeature(implementation as app.device.feature.Settings)
                }
            })
        }

        device.getComponent(DeviceInfo::class.java)?.apply {
            addListener(DeviceInfo::class.java, object : Listener<Feature, Class<*>>() {
                override fun onFeature(implementation: Feature, feature: Class<*>) {
                    addFeature(implementation as DeviceInfo)
                }
            })
        }

        device.getComponent(ComponentNames::class.java)?.apply {
            addListener(ComponentNames::class.java, object : Listener<Feature, Class<*>>() {
                override fun onFeature(implementation: Feature, feature: Class<*>) {
                    addFeature(implementation as ComponentNames)
                }
            })
        }

        device.getComponent(ConnectionSide::class.java)?.apply {
            addListener(ConnectionSide::class.java, object : Listener<Feature, Class<*>>() {
                override fun onFeature(implementation: Feature, feature: Class<*>) {
                    addFeature(implementation as ConnectionSide)
                }
            })
        }
    }

}
