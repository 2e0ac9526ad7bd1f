package app.connections.newconnection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.device.Device
import app.device.DeviceManager
import app.device.features.ConnectionManagement
import app.device.features.DeviceInfo
import app.device.features.Feature
import app.device.features.PairingModeFeature
import app.events.Listener
import events.ObservableEvent
import com.priririx.headphones.core.util.DeviceAvailabilityMonitor
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import javax.inject.Inject
import timber.log.Timber

class NewConnectionViewModel @Inject constructor(val deviceManager: DeviceManager, val deviceAvailabilityMonitor: DeviceAvailabilityMonitor) : ViewModel(), PropertyChangeListener {

    internal var initialNumberOfPairedDevices: Int? = null
    internal var isStartingWithMaxActiveConnections = false

    val productName = MutableLiveData<String>()
    val hasLeftPairingMode = ObservableEvent<Unit>()

    // Registers the feature listeners whenever a different device is set
    var device: Device? = null
        set(value) {
            if (field != value) {
                field = value
                value?.getComponent(DeviceInfo::class.java)?.addFeatureListener(DeviceInfo::class.java, DeviceNameFeatureListener(this))
                value?.getComponent(PairingModeFeature::class.java)?.addFeatureListener(PairingModeFeature::class.java, PairingModeFeatureListener(this))
                value?.getComponent(ConnectionManagement::class.java)?.addFeatureListener(ConnectionManagement::class.java, ConnectionManagementListener(this))
            }
        }

    override fun propertyChange(propertyChangeEvent: PropertyChangeEvent?) {
        Timber.d("NewConnectionViewModel property:${propertyChangeEvent?.propertyName} value:${propertyChangeEvent?.newValue}")
        when (propertyChangeEvent?.propertyName) {
            "inPairingMode" -> {
                if (!(propertyChangeEvent.newValue as Boolean)) {
                    hasLeftPairingMode.call()
                }
            }
            "connections" -> {
                if (propertyChangeEvent.newValue is Array<*>) {
                    val newSize = (propertyChangeEvent.newValue as Array<*>).size
                    Timber.d("NewConnectionViewModel newSize: $newSize initial:$initialNumberOfPairedDevices")
                    if (!isStartingWithMaxActiveConnections || initialNumberOfPairedDevices != newSize) {
                        hasLeftPairingMode.call()
                    }
                }
            }
            "name" -> {
                (propertyChangeEvent.newValue as? String)?.let { productName.value = it }
            }
        }
    }

    override fun onCleared() {
        device?.getComponent(DeviceInfo::class.java)?.let {
            it.addFeatureListener(DeviceInfo::class.java, object : Listener() {
                override fun <F : Feature<F>> onFeatureAdded(implementation: F, feature: Class<F>) {
                    (implementation as DeviceInfo).addPropertyListener(this@NewConnectionViewModel)
                }
            })
        }
        (device?.getComponent(PairingModeFeature::class.java))?.let { feature ->
            if (feature.isAvailable(PairingModeFeature::class.java)) feature.addPropertyListener(this)
        }
        (device?.getComponent(ConnectionManagement::class.java))?.let { feature ->
            if (feature.isAvailable(ConnectionManagement::class.java)) feature.addPropertyListener(this)
        }
    }

}
