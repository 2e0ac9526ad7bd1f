/*
 * Exposes a device's model image and the set of its info features that have become ready, as
 * LiveData for the about screen. setDeviceIdentifier looks the device up and starts observing it
 * if it is a new device. Each of five info feature types the device offers is prepared
 * asynchronously. When one is ready, the view model registers itself as a property listener and
 * publishes the growing set. Any property change reruns that preparation for the current device,
 * and onCleared unregisters from every feature in the published set.
 */
package app.productsettings.about

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.device.Device
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.device.image.DeviceImage
import app.feature.ComponentNames
import app.feature.ConnectionSide
import app.feature.DeviceInfo
import app.feature.Feature
import app.feature.StringPropertyApi
import app.feature.VersionApi
import app.util.model
import common.callback.Listener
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
    val deviceModel: LiveData<DeviceImage> get() = _deviceModel
    val infoFeatures: LiveData<Set<Feature>> get() = _infoFeatures

    /** Observes the info features of the device that [identifier] names. */
    fun setDeviceIdentifier(identifier: DeviceIdentifier) {
        // A null or unchanged device is ignored, so repeating the call with the same identifier
        // neither re-registers nor republishes.
        val newDevice = deviceManager.getDevice(identifier)
        if (newDevice != null && newDevice != device) {
            device = newDevice
            _deviceModel.value = newDevice.model()
            observeDevice(newDevice)
        }
    }

    /**
     * A change on any observed feature rebuilds the whole feature set, preparing every component
     * again rather than updating only the changed one.
     */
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
        // A fresh set is made on each pass, so features from an earlier pass are not carried over;
        // each ready callback adds to it and posts the same set.
        val observedFeatures = mutableSetOf<Feature>()

        fun addFeature(implementation: Feature) {
            // once per feature, however often the device is observed again
            implementation.removePropertyChangeListener(this)
            implementation.addPropertyChangeListener(this)
            observedFeatures.add(implementation)
            // postValue may be called from any thread; if several posts arrive before dispatch,
            // observers see only the last one.
            _infoFeatures.postValue(observedFeatures)
        }

        // A null component skips that feature type, so a device lacking it adds nothing to the
        // set.
        device.getComponent(StringPropertyApi::class.java)?.apply {
            prepareFeature(StringPropertyApi::class.java, object : Listener<Feature, Class<*>>() {
                override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
                    // The cast only checks that the ready implementation is of the requested type;
                    // addFeature itself accepts any Feature.
                    addFeature(implementation as StringPropertyApi)
                }
            })
        }

        device.getComponent(VersionApi::class.java)?.apply {
            prepareFeature(VersionApi::class.java, object : Listener<Feature, Class<*>>() {
                override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
                    addFeature(implementation as VersionApi)
                }
            })
        }

        device.getComponent(DeviceInfo::class.java)?.apply {
            prepareFeature(DeviceInfo::class.java, object : Listener<Feature, Class<*>>() {
                override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
                    addFeature(implementation as DeviceInfo)
                }
            })
        }

        device.getComponent(ComponentNames::class.java)?.apply {
            prepareFeature(ComponentNames::class.java, object : Listener<Feature, Class<*>>() {
                override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
                    addFeature(implementation as ComponentNames)
                }
            })
        }

        device.getComponent(ConnectionSide::class.java)?.apply {
            prepareFeature(ConnectionSide::class.java, object : Listener<Feature, Class<*>>() {
                override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
                    addFeature(implementation as ConnectionSide)
                }
            })
        }
    }

}
