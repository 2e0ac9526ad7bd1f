package addedproducts

import app.factory.core.DeviceMetadata
import i0.r.u

class MetadataObserver(val fragment: AddedProductFragment) : u<DeviceMetadata?> {
    override fun d(it: DeviceMetadata?) {
        fragment.softwareUpdateViewModel.setMetadata(it)
    }
}
