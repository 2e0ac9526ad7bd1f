/*
 * Relays the voice prompts component's "voicePromptsEnabled" changes to [voicePromptsEnabled],
 * posting so events may arrive from any thread. When the model is cleared, it detaches itself as
 * listener and observer from that component of [device].
 */
package app.providers.health

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.device.Device
import app.device.DeviceManager
import app.device.pairing.ProductDetails
import app.feature.VoicePromptsApi
import events.ObservableEvent
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

/** The voice prompts screen's view model: whether the headphones speak their prompts, and the failures to switch. */
class HealthSession(val deviceManager: DeviceManager) : ViewModel(), PropertyChangeListener, ProductDetails {
    var device: Device? = null

    val _voicePromptsEnabled = MutableLiveData<Boolean>()
    val voicePromptsEnabled: LiveData<Boolean> get() = _voicePromptsEnabled

    override val errorProperties = listOf("voicePromptsEnabled")
    override val errorReport = ObservableEvent<Unit>()

    override fun propertyChange(event: PropertyChangeEvent?) {
        // A null event, another property's event, or a non-Boolean new value leaves the LiveData
        // at its last value.
        if (event?.propertyName == "voicePromptsEnabled") {
            (event.newValue as? Boolean)?.let { _voicePromptsEnabled.postValue(it) }
        }
    }

    override fun onCleared() {
        device?.getComponent(VoicePromptsApi::class.java)?.let {
            it.removePropertyChangeListener(this)
            it.removeObserver(this)
        }
    }
}
