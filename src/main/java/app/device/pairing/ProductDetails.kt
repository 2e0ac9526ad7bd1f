package app.device.pairing

import px.callbacks.DiscoveryCallback
import events.ObservableEvent

interface ProductDetails : DiscoveryCallback {
    fun getLabels(): List<String>
    fun getCompletion(): ObservableEvent<Unit>
}
