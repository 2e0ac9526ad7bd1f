/*
 * Declares the storage contract for added products: listing, observing as LiveData, insert,
 * update, delete and lookup by device identifier.
 */
package addedproducts

import androidx.lifecycle.LiveData
import app.device.DeviceIdentifier

interface AddedProductStore {

    fun getAll(): List<AddedProduct>

    fun observeAll(): LiveData<List<AddedProduct>>

    fun insert(store: AddedProduct?)

    fun update(store: AddedProduct?)

    fun delete(store: AddedProduct?)

    fun findByIdentifier(identifier: DeviceIdentifier?): AddedProduct?

}
