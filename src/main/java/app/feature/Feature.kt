package app.feature

import app.device.DeviceIdentifier
import common.callback.Listener
import kit.device.core.observer.FeatureObserver
import java.beans.PropertyChangeListener

/**
 * A capability of a device (noise cancelling, battery, rename ...). Implementations are prepared before use and report
 * their changes to property change listeners and observers.
 */
interface Feature {
    val deviceIdentifier: DeviceIdentifier?

    fun addPropertyChangeListener(listener: PropertyChangeListener)

    fun addPropertyChangeListener(name: String, listener: PropertyChangeListener)

    fun removePropertyChangeListener(listener: PropertyChangeListener)

    fun removePropertyChangeListener(name: String, listener: PropertyChangeListener)

    fun addObserver(observer: FeatureObserver)

    fun removeObserver(observer: FeatureObserver)

    fun <T> prepareFeature(feature: Class<T>, callback: Listener<in T, in Class<T>>?)

    fun isFeatureReady(featureClass: Class<*>): Boolean
}
