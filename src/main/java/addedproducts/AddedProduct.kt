package addedproducts

import app.device.DeviceIdentifier
import java.util.Date

/**
 * Model class of a product that has been added.
 */
data class AddedProduct(
    @JvmField var name: String?,
    @JvmField var model: String?,
    @JvmField var cmf: String?,
    @JvmField var identifier: DeviceIdentifier,
    @JvmField var dateAdded: Date,
    @JvmField var dateLastConnected: Date?,
    @JvmField var expectedNumberOfModules: Int,
    @JvmField var serialNumber: String?
)
