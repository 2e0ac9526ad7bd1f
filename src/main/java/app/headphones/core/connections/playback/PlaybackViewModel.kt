/*
 * Holds the reconnect state for one device. setDeviceIdentifier looks up the device and prepares
 * its DeviceConnectionApi component with a FeatureInitCallback tied to this view model and that
 * device. Every property change prepares ConnectionManagementApi again through a
 * ConnectionsListCallback wrapping such a callback, so each change lists the sources again. This
 * class never sets feature, selectedId or connectionsState itself; onCleared unregisters from
 * feature and from ConnectionManagementApi.
 */
package app.headphones.core.connections.playback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.device.Device
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.feature.ConnectionManagementApi
import app.feature.DeviceConnectionApi
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import reconnect.ui.ConnectionsListCallback
import reconnect.ui.FeatureInitCallback
import reconnect.ui.ReconnectItemViewModel

/**
 * The sources that the headphones can reconnect to automatically, and the one they do ([feature]'s device id;
 * [selectedId] is the default entry).
 */
class PlaybackViewModel(private val deviceManager: DeviceManager) : ViewModel(), PropertyChangeListener {

    var feature: DeviceConnectionApi? = null
    var selectedId = 0
    val connectionsState = MutableLiveData<List<ReconnectItemViewModel>>()

    var device: Device? = null
        private set

    fun setDeviceIdentifier(identifier: DeviceIdentifier) {
        // An unknown identifier sets device to null, dropping any device set before, and prepares
        // nothing.
        device = deviceManager.getDevice(identifier)?.also { device ->
            device.getComponent(DeviceConnectionApi::class.java)
                ?.prepareFeature(DeviceConnectionApi::class.java, FeatureInitCallback(this, device))
        }
    }

    /** The reconnect source or the paired sources changed: lists them again. */
    override fun propertyChange(event: PropertyChangeEvent) {
        // Events that arrive before a device was found are ignored.
        val device = device ?: return
        device.getComponent(ConnectionManagementApi::class.java)
            ?.prepareFeature(ConnectionManagementApi::class.java, ConnectionsListCallback(FeatureInitCallback(this, device)))
    }

    /**
     * Either listener is removed only if its feature or component exists; a null feature skips the
     * first removal.
     */
    override fun onCleared() {
        feature?.removePropertyChangeListener(this)
        device?.getComponent(ConnectionManagementApi::class.java)?.removePropertyChangeListener(this)
    }
}
