/*
 * Forwards each metadata value, null included, to the fragment's software update view model.
 */
package addedproducts

import app.factory.core.DeviceMetadata
import androidx.lifecycle.Observer

class MetadataObserver(val fragment: AddedProductFragment) : Observer<DeviceMetadata?> {
    override fun onChanged(it: DeviceMetadata?) {
        fragment.softwareUpdateViewModel.setMetadata(it)
    }
}
