/*
 * Holds the device for the reset screen and exposes a fixed error property list and an error
 * event; when cleared it unregisters itself as an observer of the device's factory reset
 * component.
 */
package app.providers.firmware

import androidx.lifecycle.ViewModel
import app.device.Device
import app.device.DeviceManager
import app.feature.FactoryResetApi
import events.ObservableEvent
import app.device.pairing.ProductDetails

class ResetViewModel(val deviceManager: DeviceManager) : ViewModel(), ProductDetails {
    var device: Device? = null
    override val errorProperties: List<String> = listOf("reset")
    override val errorReport: ObservableEvent<Unit> = ObservableEvent()

    override fun onCleared() {
        device?.getComponent(FactoryResetApi::class.java)?.removeObserver(this)
    }
}
