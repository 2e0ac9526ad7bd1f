package app.providers.firmware

import androidx.lifecycle.ViewModel
import app.device.Device
import app.device.DeviceManager
import app.device.feature.ResetFeature
import events.ObservableEvent
import app.device.pairing.ProductDetails

class ResetViewModel(private val deviceManager: DeviceManager) : ViewModel(), ProductDetails {
    var device: Device? = null
    override val errorProperties: List<String> = listOf("reset")
    override val errorReport: ObservableEvent<Unit> = ObservableEvent()

    override fun onCleared() {
        device?.getComponent(ResetFeature::class.java)?.removeListener(this)
    }
}
