package app.addproduct.apppairing

import addedproducts.AddedProduct
import androidx.lifecycle.viewModelScope
import app.device.feature.DeviceInfo
import app.device.feature.DeviceRename
import app.device.feature.Feature
import app.device.pairing.loadPairedProducts
import app.util.model
import bluetooth.core.Listener
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Locale

/**
 * Subscribes to messaging topics for the device's model and stores the paired product.
 */
internal class ProductNameBinder(private val device: DeviceInfo, private val binder: DeviceSupportBinder) : Listener<Feature, Class<out Feature>>() {

    //region Overrides
    override fun onFeatureAdded(implementation: Feature, feature: Class<out Feature>) {
        (implementation as DeviceRename).run {
            binder.device.model()?.let { productModel ->
                binder.viewModel.cloudMessaging.subscribe(productModel.modelName.lowercase(Locale.ROOT))
                binder.viewModel.cloudMessaging.subscribe(productModel.protocol.lowercase(Locale.ROOT))
            }
            binder.viewModel.viewModelScope.launch(binder.viewModel.dispatcher) {
                val localName = device.name
                val localModel = device.model
                val localSerialNumber = device.serialNumber
                val localNameIdentifier = binder.device.deviceIdentifier
                val localLastConnected = Date()
                val localLastUpdated = Date()
                val localFirmwareVersions = binder.viewModel.moduleCounter.countModules(binder.device)
                val addedProductInstance = AddedProduct(
                        name = localName,
                        model = localModel,
                        serialNumber = localSerialNumber,
                        nameIdentifier = localNameIdentifier,
                        lastConnected = localLastConnected,
                        lastUpdated = localLastUpdated,
                        firmwareVersion = localFirmwareVersions,
                        null)
                val message = "AppPairingViewModel inserting product into database: $addedProductInstance"
                binder.viewModel.addedProductDao.insert(addedProductInstance)
                binder.viewModel.pairedProducts.run {
                    getDeviceIdentifiers().size
                    loadPairedProducts()
                    getDeviceIdentifiers().size
                    getDeviceIdentifiers().toTypedArray().contentToString()
                }
                binder.viewModel.storeDeviceResult.value = binder.pairingResult
            }
        }
    }

    //endregion
}
