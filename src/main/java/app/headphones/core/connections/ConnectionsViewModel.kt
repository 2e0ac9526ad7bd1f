/*
 * Keeps a device's paired sources for the connections screen and forwards on/off toggles to it.
 * Setting device publishes whether a PairingModeFeature is present and prepares the
 * ConnectionManagementApi component. Once that is ready, the view model keeps the implementation,
 * registers for its "connections" property changes and publishes the current list. Each later
 * change event republishes the list, and onCleared unregisters. On both paths shown,
 * connectionsLiveData and historyLiveData receive the same list.
 */
package app.headphones.core.connections

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.connections.ConnectionInfoItemViewModel
import app.device.Device
import app.device.DeviceManager
import app.feature.ConnectionManagementApi
import app.feature.Feature
import app.feature.PairingModeFeature
import common.callback.Listener
import px.model.DeviceInfo
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

/**
 * The sources paired with the headphones ([historyLiveData] is the list shown), switched on or off and deleted
 * through the headphones' connection management.
 */
class ConnectionsViewModel(val deviceManager: DeviceManager) : ViewModel(), PropertyChangeListener {

    val connectionsLiveData = MutableLiveData<List<ConnectionInfoItemViewModel>>()
    val historyLiveData = MutableLiveData<List<ConnectionInfoItemViewModel?>>()

    /** Whether the headphones can be put in pairing mode for a new connection. */
    val newConnectionAvailable = MutableLiveData<Boolean>()

    private var connectionManagement: ConnectionManagementApi? = null

    /**
     * The equality check means setting the same device again neither prepares the feature again
     * nor registers the listener twice.
     */
    var device: Device? = null
        set(value) {
            if (field != value) {
                field = value
                // A null device, or one without PairingModeFeature, publishes false.
                newConnectionAvailable.value = value?.hasComponent(PairingModeFeature::class.java) == true
                value?.getComponent(ConnectionManagementApi::class.java)?.prepareFeature(
                    ConnectionManagementApi::class.java,
                    object : Listener<Feature, Class<*>>() {
                        override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
                            connectionManagement = (implementation as ConnectionManagementApi).also {
                                it.addPropertyChangeListener("connections", this@ConnectionsViewModel)
                                // toList copies the current array; the same list goes in as both
                                // connections and history.
                                it.getConnections().toList().let { all -> update(all, all) }
                            }
                        }
                    })
            }
        }

    /** Shows [history]; each entry is a copy of the source as it is now. */
    fun update(connections: List<DeviceInfo>?, history: List<DeviceInfo>?) {
        // A null list publishes an empty one; each entry is wrapped in its own item view model.
        connectionsLiveData.value = connections.orEmpty().map(::item)
        historyLiveData.value = history.orEmpty().map(::item)
    }

    fun setToggled(connectionInfo: DeviceInfo?, toggled: Boolean) {
        // Does nothing until the feature is ready or when no source is given; otherwise the
        // source's id and the requested connected state go to the feature.
        connectionInfo?.let { connectionManagement?.setConnected(it.id, toggled) }
    }

    override fun propertyChange(event: PropertyChangeEvent) {
        // A newValue that is not an array, null included, is ignored and leaves the shown lists as
        // they were.
        @Suppress("UNCHECKED_CAST")
        (event.newValue as? Array<DeviceInfo>)?.toList()?.let { update(it, it) }
    }

    override fun onCleared() {
        connectionManagement?.removePropertyChangeListener("connections", this)
    }

    /**
     * Only id, address, name and state carry over into the copy.
     */
    private fun item(info: DeviceInfo) = ConnectionInfoItemViewModel(DeviceInfo(info.id, info.address, info.name, info.state))
}
