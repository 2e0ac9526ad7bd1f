/*
 * Runs when the device's DeviceRename component is ready: it subscribes cloud messaging to the
 * device model's name and protocol, then in a view model coroutine builds an AddedProduct from the
 * DeviceInfo, inserts it, reloads the paired products and posts the pairing result. The success
 * result is posted only after the insert and reload, so observers of storeDeviceResult see a
 * product that is already stored.
 */
package app.addproduct.apppairing

import addedproducts.AddedProduct
import androidx.lifecycle.viewModelScope
import app.feature.DeviceInfo
import app.feature.DeviceRename
import app.feature.Feature
import app.util.model
import common.callback.Listener
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Locale

/**
 * Subscribes to messaging topics for the device's model and stores the paired product.
 */
internal class ProductNameBinder(private val device: DeviceInfo, private val binder: DeviceSupportBinder) : Listener<Feature, Class<*>>() {

    //region Overrides
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as DeviceRename).run {
            // Without a model no topics are subscribed, but the product is still stored;
            // Locale.ROOT keeps the lowercasing independent of the device locale.
            binder.device.model()?.let { productModel ->
                binder.viewModel.cloudMessaging.subscribe(productModel.modelName.lowercase(Locale.ROOT))
                binder.viewModel.cloudMessaging.subscribe(productModel.protocol.lowercase(Locale.ROOT))
            }
            // viewModelScope cancels this work when the view model is cleared.
            binder.viewModel.viewModelScope.launch(binder.viewModel.dispatcher) {
                val localName = device.name
                val localModel = device.modelName
                val localCmf = device.productCode
                val localNameIdentifier = binder.device.identifier
                // Both dates are taken at the same moment, and dateAdded receives the last-updated
                // one.
                val localLastConnected = Date()
                val localLastUpdated = Date()
                // The expected module count comes from the view model's module counter for this
                // device.
                val localFirmwareVersions = binder.viewModel.moduleCounter.countModules(binder.device)
                // the serial number is stored once the product connects (its device id)
                val addedProductInstance = AddedProduct(
                        name = localName,
                        model = localModel,
                        cmf = localCmf,
                        identifier = localNameIdentifier,
                        dateAdded = localLastUpdated,
                        dateLastConnected = localLastConnected,
                        expectedNumberOfModules = localFirmwareVersions,
                        serialNumber = null)
                val message = "AppPairingViewModel inserting product into database: $addedProductInstance"
                binder.viewModel.addedProductDao.insert(addedProductInstance)
                binder.viewModel.pairedProducts.run {
                    getDeviceIdentifiers().size
                    loadPairedProducts()
                    getDeviceIdentifiers().size
                    getDeviceIdentifiers().toTypedArray().contentToString()
                }
                // postValue is used because the dispatcher's thread need not be the main thread.
                binder.viewModel.storeDeviceResult.postValue(binder.pairingResult)
            }
        }
    }

    //endregion
}
