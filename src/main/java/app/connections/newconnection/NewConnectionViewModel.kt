/*
 * Tracks one device's name, pairing mode and connection list and turns them into UI state:
 * productName for display and hasLeftPairingMode as a signal to close. Setting device asks each of
 * three components to prepare its feature with a listener. When a feature is ready, its listener
 * seeds state and subscribes this object, so later changes arrive through propertyChange.
 * onCleared unsubscribes from the current device's components.
 */
package app.connections.newconnection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.device.Device
import app.device.DeviceManager
import app.feature.ConnectionManagementApi
import app.feature.DeviceInfo
import app.feature.PairingModeFeature
import app.util.d
import events.ObservableEvent
import com.priririx.headphones.core.util.DeviceAvailabilityMonitor
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import javax.inject.Inject

class NewConnectionViewModel @Inject constructor(val deviceManager: DeviceManager, val deviceAvailabilityMonitor: DeviceAvailabilityMonitor) : ViewModel(), PropertyChangeListener {

    /**
     * Null until ConnectionManagementListener reports; it is compared against the size of each new
     * connections array.
     */
    internal var initialNumberOfPairedDevices: Int? = null
    internal var isStartingWithMaxActiveConnections = false

    val productName = MutableLiveData<String>()
    val hasLeftPairingMode = ObservableEvent<Unit>()

    // Registers the feature listeners whenever a different device is set
    var device: Device? = null
        set(value) {
            if (field != value) {
                field = value
                // Feature listeners are attached only for components the device provides; a
                // missing component leaves that state unset.
                value?.getComponent(DeviceInfo::class.java)?.prepareFeature(DeviceInfo::class.java, DeviceNameFeatureListener(this))
                value?.getComponent(PairingModeFeature::class.java)?.prepareFeature(PairingModeFeature::class.java, PairingModeFeatureListener(this))
                value?.getComponent(ConnectionManagementApi::class.java)?.prepareFeature(ConnectionManagementApi::class.java, ConnectionManagementListener(this))
            }
        }

    override fun propertyChange(propertyChangeEvent: PropertyChangeEvent?) {
        d { "NewConnectionViewModel property:${propertyChangeEvent?.propertyName} value:${propertyChangeEvent?.newValue}" }
        when (propertyChangeEvent?.propertyName) {
            "inPairingMode" -> {
                // Only a change to false signals the exit; entering pairing mode does nothing.
                if (!(propertyChangeEvent.newValue as Boolean)) {
                    hasLeftPairingMode.call()
                }
            }
            "connections" -> {
                if (propertyChangeEvent.newValue is Array<*>) {
                    val newSize = (propertyChangeEvent.newValue as Array<*>).size
                    d { "NewConnectionViewModel newSize: $newSize initial:$initialNumberOfPairedDevices" }
                    // When not starting at the limit, any connections update signals the exit; at
                    // the limit, only a size change does. For example, starting with 2 paired
                    // devices, a 2-entry array is ignored and a 3-entry array signals.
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

    // removes the listeners that the feature listeners added
    override fun onCleared() {
        device?.getComponent(DeviceInfo::class.java)?.removePropertyChangeListener("name", this)
        device?.getComponent(PairingModeFeature::class.java)?.removePropertyChangeListener("inPairingMode", this)
        device?.getComponent(ConnectionManagementApi::class.java)?.removePropertyChangeListener("connections", this)
    }

}
