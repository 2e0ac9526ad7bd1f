package app.productsettings.rename

import addedproducts.AddedProductStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.connections.ConnectionImageResources
import app.device.Device
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.device.image.DeviceImage
import app.device.pairing.FeaturePreparer
import app.feature.ConnectionFeature
import app.feature.DeviceInfo
import app.feature.DeviceRename
import events.ObservableEvent
import g.a.a.a.sheet.ModuleRegistry
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import kotlin.coroutines.CoroutineContext

/**
 * Renames a product, when it is added and from its settings: its name, model and colour (product code) from its
 * device information, whether it is connected, and [event] once a rename has been answered.
 */
class RenameViewModel(
    val deviceManager: DeviceManager,
    val addedProductStore: AddedProductStore,
    val moduleRegistry: ModuleRegistry,
    val dispatcher: CoroutineContext,
    val deviceListenerRegistry: FeaturePreparer
) : ViewModel(), PropertyChangeListener {

    /**
     * Null until initialize, and stays null for an identifier the manager doesn't know; every use
     * here is null-safe.
     */
    var device: Device? = null

    /** The name being typed (bound to the name field). */
    val name = MutableLiveData<String>()
    val productName = MutableLiveData<String>()
    val productModel = MutableLiveData<String>()
    var productCmf: String? = null
    val isConnected = MutableLiveData<Boolean>()

    /** The animation that shows how to take an earbud out, for earbuds of the colour that has one. */
    val removeEarbudAnimation = MutableLiveData<Int>()

    /** Whether the remove-earbud animation stays hidden: for all but true wireless earbuds. */
    val removeEarbudVisibility = productModel.map {
        // True means hidden: only Pi5Image and Pi7Image models show the animation. Nothing is
        // emitted until productModel has a value.
        DeviceImage.fromModelName(it) != DeviceImage.Pi5Image && DeviceImage.fromModelName(it) != DeviceImage.Pi7Image
    }

    val imageIdsByCode = ConnectionImageResources.renameRawByModel
    val event = ObservableEvent<Unit>()

    fun initialize(identifier: DeviceIdentifier) {
        // Each feature is skipped when the device lacks its component; the rename feature is
        // prepared with a callback that does nothing.
        device = deviceManager.getDevice(identifier)?.also { device ->
            device.getComponent(DeviceInfo::class.java)?.prepareFeature(DeviceInfo::class.java, ProductDetailsBinder(this))
            device.getComponent(ConnectionFeature::class.java)?.prepareFeature(ConnectionFeature::class.java, DeviceStateBinder(this))
            device.getComponent(DeviceRename::class.java)?.prepareFeature(DeviceRename::class.java, NoOpFeatureCallback())
        }
    }

    /**
     * False when there is no device or no rename feature, so no name passes before initialize has
     * found one.
     */
    fun validate(name: String): Boolean = device?.getComponent(DeviceRename::class.java)?.isValidName(name) == true

    override fun propertyChange(event: PropertyChangeEvent) {
        // Only the connection property is relayed; postValue lets it arrive from any thread.
        if (event.propertyName == "isConnected") isConnected.postValue(event.newValue as Boolean)
    }

    override fun onCleared() {
        // Stops connection updates when the model is cleared. With no device or component, this is
        // skipped.
        device?.getComponent(ConnectionFeature::class.java)?.removePropertyChangeListener("isConnected", this)
    }
}
