package app.softwareupdate

import app.factory.core.DeviceMetadata
import com.priririx.headphones.flows.softwareupdate.SoftwareUpdateFragment
import i0.r.u

class UpdateInfoObserver<T>(val fragment: SoftwareUpdateFragment) : u  {
    override fun d(args: Any?) {
        fragment.viewModel.setLatestUpdate(args as DeviceMetadata?)
    }
}
