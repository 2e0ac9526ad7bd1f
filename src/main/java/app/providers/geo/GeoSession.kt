/*
 * Relays the sleep timer component's "sleepTimer" changes, which arrive in seconds, to
 * [timerMinutes] as whole minutes, posting so events may come from any thread. When the model is
 * cleared, it detaches itself as listener and observer from that component of [device].
 */
package app.providers.geo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.device.Device
import app.device.DeviceManager
import app.device.pairing.ProductDetails
import app.feature.SleepTimerApi
import events.ObservableEvent
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import java.util.concurrent.TimeUnit

/** The standby timer screen's view model: the headphones' sleep timer, in minutes, and the failures to set it. */
class GeoSession(val deviceOwner: DeviceManager) : ViewModel(), PropertyChangeListener, ProductDetails {
    var device: Device? = null

    val _standbyTimerValue = MutableLiveData<Int>()
    val timerMinutes: LiveData<Int> get() = _standbyTimerValue

    override val errorProperties = listOf("sleepTimer")
    override val errorReport = ObservableEvent<Unit>()

    override fun propertyChange(event: PropertyChangeEvent?) {
        // The seconds are truncated to minutes, so 300 and 330 both give 5, and 59 gives 0; a
        // value that is not an Int is ignored.
        if (event?.propertyName == "sleepTimer") {
            (event.newValue as? Int)?.let { _standbyTimerValue.postValue(TimeUnit.SECONDS.toMinutes(it.toLong()).toInt()) }
        }
    }

    override fun onCleared() {
        device?.getComponent(SleepTimerApi::class.java)?.let {
            it.removePropertyChangeListener(this)
            it.removeObserver(this)
        }
    }
}
