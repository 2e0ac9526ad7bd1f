/*
 * Exposes the added products as live data and removes one in two phases: monitor and disconnect
 * steps on the calling thread, then a viewModelScope coroutine for the database and the topic
 * checks.
 */
package domain.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import addedproducts.AddedProduct
import addedproducts.AddedProductStore
import app.bluetooth.discovery.BleDiscoverer
import app.cloudmessaging.CloudMessaging
import app.core.viewmodel.Preferences
import app.device.DeviceManager
import app.device.image.DeviceImage
import app.device.pairing.PairedProducts
import app.feature.ConnectionFeature
import com.priririx.headphones.core.util.DeviceAvailabilityMonitor
import common.callback.ResultCallback
import common.error.BleError
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * The view model of the remove-product screen (AppComponent's RemoveProductViewModel): the added products, and the
 * removal of one, which disconnects it, takes it out of the added-products database and stops its cloud messaging
 * topics when no other added product shares them.
 */
class DeviceDomain(
    private val addedProductStore: AddedProductStore,
    private val coroutineContext: CoroutineContext,
    val preferences: Preferences,
    val bleDiscoverer: BleDiscoverer,
    val pairedProducts: PairedProducts,
    private val deviceManager: DeviceManager,
    private val deviceAvailabilityMonitor: DeviceAvailabilityMonitor,
    private val cloudMessaging: CloudMessaging
) : ViewModel() {

    val addedProducts: LiveData<List<AddedProduct>> = addedProductStore.observeAll()

    fun remove(product: AddedProduct) {
        // When the library holds no device for the product, the active-device and disconnect steps
        // are skipped; the database and topic steps still run.
        val device = deviceManager.getDevice(product.identifier)
        if (device != null && device == deviceAvailabilityMonitor.activeDevice) {
            deviceAvailabilityMonitor.activeDevice = null
        }
        // The disconnect's result is ignored, so a failure does not hold up the removal.
        device?.getComponent(ConnectionFeature::class.java)?.disconnect(object : ResultCallback<BleError>() { override fun onResult(result: BleError?) {} })
        viewModelScope.launch {
            // Delete and reload run in one block on the injected context, so remaining never holds
            // the removed product; the code after it resumes on viewModelScope's main dispatcher.
            val remaining = withContext(this@DeviceDomain.coroutineContext) {
                addedProductStore.delete(product)
                addedProductStore.getAll()
            }
            // A model with no DeviceImage ends the coroutine here: the row is already deleted, but
            // no topic is unsubscribed.
            val image = DeviceImage.fromModelName(product.model) ?: return@launch
            val remainingImages = remaining.mapNotNull { DeviceImage.fromModelName(it.model) }
            // Example: removing one of two products of the same model finds that model in
            // remainingImages and keeps its topic; removing the last one unsubscribes the
            // lowercased model name.
            if (remainingImages.none { it.modelName == image.modelName }) {
                cloudMessaging.unsubscribe(image.modelName.lowercase(Locale.ROOT))
            }
            // Judged apart from the model, so the protocol topic stays while any remaining product
            // of another model uses the same protocol.
            if (remainingImages.none { it.protocol == image.protocol }) {
                cloudMessaging.unsubscribe(image.protocol.lowercase(Locale.ROOT))
            }
        }
    }
}
