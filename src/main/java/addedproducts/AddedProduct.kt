package addedproducts

import app.device.DeviceIdentifier
import java.util.Date

/**
 * Model class of a product that has been added.
 */
data class AddedProduct(
    var name: String?,
    var model: String?,
    var cmf: String?,
    var identifier: DeviceIdentifier,
    var dateAdded: Date,
    var dateLastConnected: Date?,
    var expectedNumberOfModules: Int,
    var serialNumber: String?
)
