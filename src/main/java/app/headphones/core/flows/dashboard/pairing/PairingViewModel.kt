/*
 * Holds LiveData about a product's pairing mode. bindPairingModeFeature finds the device by
 * identifier and prepares its DeviceInfo feature with a FeatureDetachHandler and its
 * PairingModeFeature with a FeatureAttachHandler, both given this view model. Property changes
 * named inPairingMode are posted to inPairingMode. onCleared unregisters from pairingModeFeature
 * when one has been set.
 */
package app.headphones.core.flows.dashboard.pairing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.feature.DeviceInfo
import app.feature.PairingModeFeature
import app.oobe.pairing.FeatureAttachHandler
import app.oobe.pairing.FeatureDetachHandler
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

/**
 * Whether a newly added product is in Bluetooth pairing mode, and the product code that picks its pairing image.
 */
class PairingViewModel(private val deviceManager: DeviceManager) : ViewModel(), PropertyChangeListener {

    val inPairingMode = MutableLiveData<Boolean>()
    val pairingImage = MutableLiveData<String>()

    /** The pairing mode feature listened to, set by [FeatureAttachHandler]. */
    var pairingModeFeature: PairingModeFeature? = null

    fun bindPairingModeFeature(identifier: DeviceIdentifier) {
        // If the device manager does not know the identifier, the call ends with nothing prepared.
        val device = deviceManager.getDevice(identifier) ?: return
        device.getComponent(DeviceInfo::class.java)?.prepareFeature(DeviceInfo::class.java, FeatureDetachHandler(this))
        device.getComponent(PairingModeFeature::class.java)?.prepareFeature(PairingModeFeature::class.java, FeatureAttachHandler(this))
    }

    override fun propertyChange(event: PropertyChangeEvent) {
        if (event.propertyName == "inPairingMode") {
            // postValue lets the change arrive on any thread, and observers receive it on the main
            // thread.
            inPairingMode.postValue(event.newValue as Boolean)
        }
    }

    override fun onCleared() {
        pairingModeFeature?.removePropertyChangeListener("inPairingMode", this)
    }
}
