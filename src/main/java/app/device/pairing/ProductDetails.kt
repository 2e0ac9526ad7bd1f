package app.device.pairing

import events.ObservableEvent
import kit.device.core.event.FeatureEvent
import kit.device.core.observer.FeatureObserver

/** A screen's view model that observes device features and raises [errorReport] when one reports an error. */
interface ProductDetails : FeatureObserver {
    /** The feature properties whose failures the screen reports. */
    val errorProperties: List<String>
    val errorReport: ObservableEvent<Unit>

    /**
     * This emits once for each event whose affected feature is listed, and ignores events for
     * other features.
     */
    override fun onEvent(event: FeatureEvent) {
        if (event.affectedFeature in errorProperties) errorReport.emit(Unit)
    }
}
