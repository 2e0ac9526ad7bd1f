package app.softwareupdate

import androidx.core.os.bundleOf
import androidx.fragment.app.transaction
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.softwareupdate.SoftwareUpdateFragment
import com.priririx.headphones.flows.softwareupdate.available.SoftwareUpdateAvailableFragment
import com.priririx.headphones.flows.softwareupdate.unavailable.SoftwareUpdateUnavailableFragment
import app.softwareupdate.SoftwareUpdateViewModel.Availability
import notifications.badges.SoftwareUpdateFailedFragment
import i0.r.u

class ChildFragmentSwitcher<T>(val fragment: SoftwareUpdateFragment) : u {

    override fun d(args: Any?) {
        val availability = args as Availability? ?: return
        val fragmentManager = fragment.s()
        when(availability) {
            SoftwareUpdateViewModel.Availability.Available -> {
                fragmentManager.transaction {
                    val identifier = fragment.args.identifier
                    replace(R.id.softwareChildFragment, SoftwareUpdateAvailableFragment().apply {
                        arguments = bundleOf("com.tortenor.devicelibrary.ParcelableDeviceIdentifier" to identifier)
                    })
                }

            }
            SoftwareUpdateViewModel.Availability.Failed -> {
                fragmentManager.transaction {
                    replace(R.id.softwareChildFragment, SoftwareUpdateFailedFragment())
                }                
            }
            SoftwareUpdateViewModel.Availability.Unavailable -> {
                fragmentManager.transaction {
                    val identifier = fragment.args.identifier
                    replace(R.id.softwareChildFragment, SoftwareUpdateUnavailableFragment().apply {
                        arguments = bundleOf("com.tortenor.devicelibrary.ParcelableDeviceIdentifier" to identifier)
                    })
                }
            }
        }
    }
}
