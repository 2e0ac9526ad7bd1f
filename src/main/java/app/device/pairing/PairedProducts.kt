/*
 * Keeps the stored added products in memory and answers whether a device identifier belongs to one
 * of them. The list is loaded once from the store in a coroutine started at construction.
 */
package app.device.pairing

import addedproducts.AddedProduct
import addedproducts.AddedProductStore
import app.device.DeviceIdentifier
import app.device.rpc.factory.DeviceIdentifierMatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PairedProducts(
    coroutineContext: CoroutineContext,
    private val addedProductDao: AddedProductStore) : DeviceIdentifierMatcher {
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    /**
     * Stays empty until the load finishes, so matches returns false for every identifier before
     * then.
     */
    private var pairedProducts: List<AddedProduct> = emptyList()

    init {
        // Elements of the passed context override those of the scope, such as its Main dispatcher.
        scope.launch(coroutineContext) {
            loadPairedProducts()
        }
    }

    fun loadPairedProducts() {
        pairedProducts = addedProductDao.getAll()
    }

    override fun matches(deviceIdentifier: DeviceIdentifier): Boolean {
        return getDeviceIdentifiers().contains(deviceIdentifier)
    }

    fun getDeviceIdentifiers() : List<DeviceIdentifier> {
        return pairedProducts.map { it.identifier }
    }
}
