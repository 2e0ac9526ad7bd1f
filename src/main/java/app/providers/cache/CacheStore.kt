/*
 * Turns the clip sensor component's "clipSensorEnabled" change events into the [clipSensorEnabled]
 * LiveData, posting so events may arrive from any thread. When the model is cleared, it detaches
 * itself as listener and observer from that component of [device].
 */
package app.providers.cache

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.device.Device
import app.device.DeviceManager
import app.device.pairing.ProductDetails
import app.feature.ClipSensorApi
import events.ObservableEvent
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

/** The clip sensor screen's view model: whether the headphones' clip sensor is on, and the failures to switch it. */
class CacheStore(val deviceManager: DeviceManager) : ViewModel(), PropertyChangeListener, ProductDetails {
    var device: Device? = null

    val clipSensorEnabled = MutableLiveData<Boolean>()

    override val errorProperties = listOf("clipSensorEnabled")
    override val errorReport = ObservableEvent<Unit>()

    override fun propertyChange(event: PropertyChangeEvent?) {
        // A null event, another property's event, or a new value that is not a Boolean is ignored,
        // so the LiveData keeps its last value.
        if (event?.propertyName == "clipSensorEnabled") {
            (event.newValue as? Boolean)?.let { clipSensorEnabled.postValue(it) }
        }
    }

    override fun onCleared() {
        device?.getComponent(ClipSensorApi::class.java)?.let {
            it.removePropertyChangeListener(this)
            it.removeObserver(this)
        }
    }
}
