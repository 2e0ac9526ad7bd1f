/*
 * Passes each DeviceMetadata value, null included, to the fragment's view model through
 * setMetadata.
 */
package app.softwareupdate

import app.factory.core.DeviceMetadata
import com.priririx.headphones.flows.softwareupdate.SoftwareUpdateFragment
import androidx.lifecycle.Observer

class UpdateInfoObserver<T>(val fragment: SoftwareUpdateFragment) : Observer<DeviceMetadata?>  {
    override fun onChanged(value: DeviceMetadata?) {
        fragment.viewModel.setMetadata(value)
    }
}
